/*
 * Builds the most-watched channel list: loadCursor returns every row of the most-watched table,
 * and processData turns each row into a ChannelInfo carrying the programme on air now and the one
 * after it. Each cursor read happens inside a block synchronized on the loader, right after
 * checking that the load was not cancelled and the cursor is still open, so a cancelled load stops
 * early and returns the channels built so far.
 */
package tac.com.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.db.tables.MostWatchedTable;
import tac.com.m2m.model.ChannelInfo;

public class LoadMostViewLoader extends MultiDataLoader<List<Object>> {

    public LoadMostViewLoader(Context context) {
        super(context);
    }

    @Override
    protected List<Object> processData(Cursor data) {
        List<Object> result = new ArrayList<Object>();

        final ContentResolver cr = getContext().getContentResolver();


        boolean hasRow;

        synchronized (this) {
            if (isLoadInBackgroundCanceled() || data.isClosed()) {
                return result;
            }
            // A fresh cursor sits before its first row, so this first moveToNext lands on row one;
            // an empty cursor yields an empty list.
            hasRow = data.getCount() > 0 && data.moveToNext();
        }

        Cursor scheduleCursor = null;
        // Taken once so every channel's schedule is matched against the same instant.
        final String currentTime = String.valueOf(System.currentTimeMillis());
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


            // The selection is bound with the channel id and three copies of the current time, and
            // rows come back in the resource sort order; the first row is read as the current
            // programme, the second as the next.
            scheduleCursor = cr.query(ChannelTvGuideScheduleTable.uri, null, query,
                    new String[]{String.valueOf(id), currentTime, currentTime, currentTime},
                    getContext().getString(R.string.query_sorting_by_start));

            if (scheduleCursor.getCount() > 0) {
                scheduleCursor.moveToFirst();

                currentProgramm = scheduleCursor.getString(scheduleCursor.getColumnIndex("title"));
                startProgramm = scheduleCursor.getLong(scheduleCursor.getColumnIndex("start"));
                stopProgramm = scheduleCursor.getLong(scheduleCursor.getColumnIndex("stop"));

                // With a single schedule row the next title stays empty; with none, the current
                // title stays empty and both times stay 0.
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
                // Advancing also happens under the lock, so cancellation or a closed cursor ends
                // the loop before another read.
                hasRow = !isLoadInBackgroundCanceled() && !data.isClosed() && data.moveToNext();
            }
        }

        return result;
    }

    @Override
    protected Cursor loadCursor() {
        return getContext().getContentResolver().query(MostWatchedTable.uri, null, null, null, null);
    }
}
