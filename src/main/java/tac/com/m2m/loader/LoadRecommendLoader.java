/*
 * Produces the recommended channel list: loadCursor fetches all rows of the recommended table and
 * processData maps each row to a ChannelInfo carrying its current and next programme from the TV
 * guide schedule. Reads of the channel cursor sit in blocks synchronized on this loader and are
 * each preceded by a check for cancellation and a closed cursor; when either holds, the channels
 * gathered so far are returned.
 */
package tac.com.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.db.tables.RecommendedTable;
import tac.com.m2m.model.ChannelInfo;

public class LoadRecommendLoader extends MultiDataLoader<List<Object>> {

    public LoadRecommendLoader(Context context) {
        super(context);
    }

    @Override
    protected List<Object> processData(Cursor data) {
        List<Object> result = new ArrayList<>();

        final ContentResolver cr = getContext().getContentResolver();

        // One timestamp for the whole pass, so all channels are compared with the same moment.
        final String currentTime = String.valueOf(System.currentTimeMillis());

        boolean hasRow;

        synchronized (this) {
            if (isLoadInBackgroundCanceled() || data.isClosed()) {
                return result;
            }
            // moveToNext from the initial position before the first row reaches row one; zero rows
            // means the loop never runs.
            hasRow = data.getCount() > 0 && data.moveToNext();
        }

        while (hasRow) {
            String icon;
            String description;
            String url;
            String title;
            String currentProgramm = "";
            long startProgramm = 0;
            long stopProgramm = 0;
            int id;

            synchronized (this) {
                if (isLoadInBackgroundCanceled() || data.isClosed()) {
                    break;
                }
                icon = data.getString(data.getColumnIndex("logo"));
                description = data.getString(data.getColumnIndex("description"));
                url = data.getString(data.getColumnIndex("url"));
                title = data.getString(data.getColumnIndex("title"));
                id = data.getInt(data.getColumnIndex("_id"));
            }

            String nextProgramm = "";

            String query = getContext().getString(R.string.query_now_and_next_tv);

            // Bound with the channel id and the current time three times; ordering by the resource
            // sort clause makes the first row the current programme and the second the next one.
            Cursor scheduleCursor = cr.query(ChannelTvGuideScheduleTable.uri, null, query,
                    new String[]{String.valueOf(id), currentTime, currentTime, currentTime},
                    getContext().getString(R.string.query_sorting_by_start));

            if (scheduleCursor.getCount() > 0) {
                scheduleCursor.moveToFirst();

                currentProgramm = scheduleCursor.getString(scheduleCursor.getColumnIndex("title"));
                startProgramm = scheduleCursor.getLong(scheduleCursor.getColumnIndex("start"));
                stopProgramm = scheduleCursor.getLong(scheduleCursor.getColumnIndex("stop"));

                // For example, two matching rows fill both titles, one row leaves the next title
                // empty, and no rows leave the current title empty with start and stop at 0.
                if (scheduleCursor.moveToNext()) {
                    nextProgramm = scheduleCursor.getString(scheduleCursor.getColumnIndex("title"));
                }
            }

            scheduleCursor.close();


            ChannelInfo channel = new ChannelInfo(id, title, url, description, nextProgramm, icon);
            channel.setCurrentProgramme(currentProgramm);
            channel.setStartTime(startProgramm);
            channel.setEndTime(stopProgramm);
            result.add(channel);

            synchronized (this) {
                hasRow = !isLoadInBackgroundCanceled() && !data.isClosed() && data.moveToNext();
            }
        }

        return result;
    }

    @Override
    protected Cursor loadCursor() {
        return getContext().getContentResolver().query(RecommendedTable.uri, null, null, null, null);
    }
}
