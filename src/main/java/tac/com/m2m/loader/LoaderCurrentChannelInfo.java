/*
 * Loads, for the channel passed in through setArguments, its channel number and the programmes on
 * air now and next. It looks up the channel's row in the channel info table by id and, only if a
 * row exists, queries the TV guide schedule for that channel at the current time. The result is
 * always a three-element list: the channel number as an Integer (-1 when not found), then the
 * current and next Programme, each null when absent.
 */
package tac.com.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.App;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.Programme;

public class LoaderCurrentChannelInfo extends GeneralLoader<List<Object>> implements ArgumentsAware {
    public static final String CHANNEL = "channel";

    /**
     * Read from the CHANNEL parcelable in setArguments; must be set before loadInBackground.
     */
    private ChannelInfo mChannelInfo;

    public LoaderCurrentChannelInfo(Context context) {
        super(context);
    }

    @Override
    public List<Object> loadInBackground() {
        // channel number, current programme, next programme
        List<Object> programmes = new ArrayList<>(3);

        Programme currentProgramm = null;
        Programme nextProgramm = null;
        int channelNumber = -1;

        // Uses the application context from App rather than the loader's own context.
        Context context = App.getContext();

        ContentResolver resolver = context.getContentResolver();
        // The channel id is embedded in the selection as a quoted literal, so no selection
        // arguments are passed.
        String query = "_id='" + mChannelInfo.getChannelId() + "'";

        Cursor cursor = resolver.query(ChannelInfoTable.contentUri, null, query, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            channelNumber = cursor.getInt(cursor.getColumnIndex("number"));
            // Closed here only on this branch; cursor is then reassigned to the schedule query,
            // and the single close after the if covers whichever cursor is current.
            cursor.close();

            String currentTime = String.valueOf(System.currentTimeMillis());
            String channelId = String.valueOf(mChannelInfo.getChannelId());

            String sortOrder = context.getString(R.string.query_sorting_by_start);

            String selection = context.getString(R.string.query_now_and_next_tv);
            // Bound with the channel id and the current time three times; with the resource sort
            // order the first row is read as the current programme and the second as the next.
            cursor = resolver.query(ChannelTvGuideScheduleTable.uri, null,
                    selection,
                    new String[]{
                            channelId,
                            currentTime,
                            currentTime,
                            currentTime},
                    sortOrder);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                long start = cursor.getLong(cursor.getColumnIndex("start"));
                long stop = cursor.getLong(cursor.getColumnIndex("stop"));
                String description = cursor.getString(cursor.getColumnIndex("description"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int channelIdInt = cursor.getInt(cursor.getColumnIndex("channel_id"));
                String icon = cursor.getString(cursor.getColumnIndex("icon"));
                // Both programmes carry the channel name from the passed ChannelInfo, not from the
                // schedule row.
                currentProgramm = new Programme(title, description, start, stop, channelIdInt, icon, mChannelInfo.getName());

                if (cursor.moveToNext()) {
                    start = cursor.getLong(cursor.getColumnIndex("start"));
                    stop = cursor.getLong(cursor.getColumnIndex("stop"));
                    description = cursor.getString(cursor.getColumnIndex("description"));
                    title = cursor.getString(cursor.getColumnIndex("title"));
                    channelIdInt = cursor.getInt(cursor.getColumnIndex("channel_id"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));
                    nextProgramm = new Programme(title, description, start, stop, channelIdInt, icon, mChannelInfo.getName());
                }
            }
        }
        cursor.close();
        programmes.add(channelNumber);
        programmes.add(currentProgramm);
        programmes.add(nextProgramm);

        return programmes;
    }

    @Override
    public void setArguments(Bundle bundle) {
        mChannelInfo = bundle.getParcelable(CHANNEL);
    }

}
