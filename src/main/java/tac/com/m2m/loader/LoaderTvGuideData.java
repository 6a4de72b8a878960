/*
 * Builds the TV guide grid: one list of programmes per channel, in channel number order, each
 * covering the span from the earliest start in the schedule window to midnight four days from
 * today. Every channel first gets a single placeholder spanning that whole span; processData then
 * walks schedule rows sorted by channel and start, replaces each channel's placeholder with its
 * real programmes, and fills every gap before, between and after them with empty programmes.
 * Channels without schedule rows keep the placeholder.
 */
package tac.com.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.model.Programme;
import tac.com.m2m.model.ProgrammeInfo;

public class LoaderTvGuideData extends MultiDataLoader<List<List<ProgrammeInfo>>> {

    /**
     * Set to the load time when the load starts, then replaced by the earliest schedule start once
     * processData finds it; each channel's list begins there.
     */
    private long mCurrentTime;

    /**
     * String form of the load time, bound three times into the schedule window query by both
     * loadCursor and the minimum-start query.
     */
    private String mCurrentTimeStr;

    public LoaderTvGuideData(Context context) {
        super(context);
    }

    @Override
    public List<List<ProgrammeInfo>> loadInBackground() {
        mCurrentTime = System.currentTimeMillis();
        // loadCursor reads mCurrentTimeStr, so it is set before the superclass load runs.
        mCurrentTimeStr = String.valueOf(mCurrentTime);

        return super.loadInBackground();
    }

    @Override
    protected List<List<ProgrammeInfo>> processData(Cursor data) {
        List<List<ProgrammeInfo>> result = new ArrayList<List<ProgrammeInfo>>();
        Context ctx = getContext();
        ContentResolver cr = ctx.getContentResolver();

        //get min start time
        Cursor cursorMinStart = cr.query(ChannelTvGuideScheduleTable.uri,
                new String[]{ctx.getString(R.string.query_min_start)}, ctx.getString(R.string.query_where_tv_guide_data),
                new String[]{mCurrentTimeStr, mCurrentTimeStr, mCurrentTimeStr}, null);
        // With no schedule rows in range the result is an empty list, not the per-channel lists.
        // The aggregate always gives one row; its value is NULL when no schedule row is in range.
        if (cursorMinStart.moveToFirst() && !cursorMinStart.isNull(0)) {
            cursorMinStart.moveToFirst();
            final long minStart = cursorMinStart.getLong(0);
            cursorMinStart.close();

            mCurrentTime = minStart;//it needed for stub

            //get max stop
            final Calendar dayLater = Calendar.getInstance();
            dayLater.setTime(new Date());
            dayLater.set(Calendar.HOUR_OF_DAY, 0);
            dayLater.set(Calendar.MINUTE, 0);
            dayLater.set(Calendar.SECOND, 0);
            dayLater.add(Calendar.DAY_OF_MONTH, 4);
            // Midnight today plus four days: at 15:30 now, endTime is 80.5 hours ahead.
            long endTime = dayLater.getTimeInMillis();

            List<ProgrammeInfo> currentList = null;
            int currentChannelId = -1;
            long start;
            long stop;
            String description;
            String title;
            int channelId;
            String icon;
            String channelTitle;

            //generate stub
            List<List<ProgrammeInfo>> stubList = getStubProgramsForAllChannels(cr, minStart, endTime);

            long currStart = mCurrentTime;
            while (data.moveToNext()) {
                channelId = data.getInt(data.getColumnIndex("channel_id"));

                if (channelId != currentChannelId) {
                    // When the channel changes, the finished list is padded with an empty
                    // programme up to endTime; a cancelled load returns the lists filled so far.
                    if (currentList != null && !currentList.isEmpty()) {
                        if (currStart < endTime) {
                            currentList.add(new Programme(currStart, endTime, currentChannelId));
                        }
                        if(isLoadInBackgroundCanceled()){
                            return stubList;
                        }
                    }

                    currentList = getCurrentList(channelId, stubList);
                    // Each channel's timeline restarts at the earliest start found for the whole
                    // window.
                    currStart = mCurrentTime;
                    currentChannelId = channelId;
                }


                start = data.getLong(data.getColumnIndex("start"));
                stop = data.getLong(data.getColumnIndex("stop"));

                description = data.getString(data.getColumnIndex("description"));
                title = data.getString(data.getColumnIndex("title"));
                channelId = data.getInt(data.getColumnIndex("channel_id"));
                icon = data.getString(data.getColumnIndex("icon"));
                channelTitle = data.getString(data.getColumnIndex("channel_title"));

                Programme programme = new Programme(title, description, start, stop, channelId, icon, channelTitle);

                // Example: with minStart 1000 and rows 1200-1500 and 1500-1800, the list gets an
                // empty 1000-1200, the two programmes, and finally an empty 1800-endTime. A row
                // starting before currStart adds no gap.
                if (currStart < start) {
                    //create and add empty program
                    currentList.add(new Programme(currStart, start, channelId));
                }
                currentList.add(programme);
                currStart = stop;

            }

            // Pads the last channel, which no channel change closes inside the loop.
            if (currentList != null && !currentList.isEmpty()) {
                if (currStart < endTime) {
                    currentList.add(new Programme(currStart, endTime, currentChannelId));
                }
            }
            return stubList;
        }else{
            cursorMinStart.close();
            return result;
        }
    }

    private List<List<ProgrammeInfo>> getStubProgramsForAllChannels(ContentResolver cr, long start, long stop) {
        List<List<ProgrammeInfo>> stubList = new ArrayList<>();

        String sortOrder = "number ASC";
        Cursor cursor = cr.query(ChannelInfoTable.contentUri, null, null, null, sortOrder);

        int channelId;
        while (cursor.moveToNext()) {
            channelId = cursor.getInt(cursor.getColumnIndex("_id"));
            Programme newProgram = new Programme(start, stop, channelId);
            List<ProgrammeInfo> list = new ArrayList<>();
            list.add(newProgram);
            stubList.add(list);
        }
        cursor.close();

        return stubList;
    }


    /**
     * Returns the list whose first entry has this channel id, cleared so it can be refilled; a
     * schedule channel that channel_info lacks gets a list outside the result, so its rows are not shown.
     */
    private List<ProgrammeInfo> getCurrentList(int id, List<List<ProgrammeInfo>> list) {
        for (List<ProgrammeInfo> l : list) {
            if (l.size() > 0 && l.get(0).getChannelId() == id) {
                l.clear();
                return l;
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected Cursor loadCursor() {
        // The walk relies on this order: each channel's rows must be contiguous and ascending by
        // start, since meeting a channel again would clear its list through getCurrentList.
        String sortOrder = "channel_id ASC, start ASC";
        return getContext().getContentResolver().query(ChannelTvGuideScheduleTable.uri, null,
                getContext().getString(R.string.query_where_tv_guide_data),
                new String[]{mCurrentTimeStr, mCurrentTimeStr, mCurrentTimeStr}, sortOrder);
    }
}
