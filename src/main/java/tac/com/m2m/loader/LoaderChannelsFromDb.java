/*
 * Loads every channel from the channel info table in number order and attaches to each the
 * programme on air now and the one that follows, with their start and stop times. Along the way it
 * tracks the earliest start among all next programmes and sets a wake-up alarm for that moment
 * which broadcasts a "refetching" intent. The last schedule cursor of a pass is kept open in
 * mNextCursor with a force-load observer registered, so a change to the data it watches reloads
 * the loader; it is closed when the next pass begins or the loader is abandoned.
 */
package tac.com.m2m.loader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.content.Loader;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.model.ChannelInfo;

public class LoaderChannelsFromDb extends MultiDataLoader<List<ChannelInfo>> {

    /**
     * Loader observer whose change callback calls onContentChanged, which forces a new load if the
     * loader is started or marks the content changed for the next start.
     */
    private Loader<List<ChannelInfo>>.ForceLoadContentObserver mEpgObserver = new ForceLoadContentObserver();
    /**
     * Schedule cursor retained from the latest pass so its observer stays registered until it is
     * replaced or the loader is abandoned.
     */
    private Cursor mNextCursor;

    public LoaderChannelsFromDb(Context context) {
        super(context);
    }

    @Override
    protected List<ChannelInfo> processData(Cursor data) {
        // Releases the cursor kept by the previous pass before this pass keeps a new one.
        closeNextCursor();

        final ContentResolver cr = getContext().getContentResolver();

        List<ChannelInfo> channels = new ArrayList<>();

        boolean hasRow;

        final String currentTime = String.valueOf(System.currentTimeMillis());

        Cursor scheduleCursor = null;

        // -1 means no channel has had a next programme yet.
        long earliestNextStart = -1;

        synchronized (this) {
            if (isLoadInBackgroundCanceled() || data.isClosed()) {
                return channels;
            }
            hasRow = data.getCount() > 0 && data.moveToNext();
        }

        while (hasRow) {
            String name;
            String icon;
            String description;
            String url;
            String currentProgramm = "";
            long startProgramm = 0;
            long stopProgramm = 0;
            long startNextProgramm = 0;
            int id;

            synchronized (this) {
                // a cancelled load returns at once, without scheduling the refetch
                if (isLoadInBackgroundCanceled() || data.isClosed()) {
                    if (scheduleCursor != null) {
                        scheduleCursor.close();
                    }
                    return channels;
                }
                name = data.getString(data.getColumnIndex("name"));
                icon = data.getString(data.getColumnIndex("logo"));
                description = data.getString(data.getColumnIndex("description"));
                url = data.getString(data.getColumnIndex("url"));
            }

            String nextProgramm = "";


            id = data.getInt(data.getColumnIndex("_id"));

            String query = getContext().getString(R.string.query_now_and_next_tv);

            // Only one schedule cursor is open at a time; the previous channel's is closed before
            // querying for this one, and the final one survives the loop.
            if (scheduleCursor != null) {
                scheduleCursor.close();
            }
            scheduleCursor = cr.query(ChannelTvGuideScheduleTable.uri, null, query,
                    new String[]{
                            String.valueOf(id),
                            currentTime,
                            currentTime,
                            currentTime},
                    getContext().getString(R.string.query_sorting_by_start));

            if (scheduleCursor.getCount() > 0) {
                scheduleCursor.moveToFirst();

                currentProgramm = scheduleCursor.getString(scheduleCursor.getColumnIndex("title"));
                startProgramm = scheduleCursor.getLong(scheduleCursor.getColumnIndex("start"));
                stopProgramm = scheduleCursor.getLong(scheduleCursor.getColumnIndex("stop"));

                if (scheduleCursor.moveToNext()) {
                    nextProgramm = scheduleCursor.getString(scheduleCursor.getColumnIndex("title"));
                    startNextProgramm = scheduleCursor.getLong(scheduleCursor.getColumnIndex("start"));
                    // Keeps the minimum over all channels; for next starts of 2000 and 1500 the
                    // alarm time becomes 1500.
                    if (earliestNextStart == -1) {
                        earliestNextStart = startNextProgramm;
                    } else if (earliestNextStart > startNextProgramm) {
                        earliestNextStart = startNextProgramm;
                    }
                }
            }

            ChannelInfo channel = new ChannelInfo(id, name, url,
                    description, nextProgramm, icon);
            channel.setCurrentProgramme(currentProgramm);
            channel.setStartTime(startProgramm);
            channel.setEndTime(stopProgramm);
            channel.setNextStartTime(startNextProgramm);
            channels.add(channel);

            synchronized (this) {
                if (isLoadInBackgroundCanceled() || data.isClosed()) {
                    scheduleCursor.close();
                    return channels;
                }
                hasRow = data.moveToNext();
            }
        }

        // No alarm is set when no channel has a next programme.
        if (earliestNextStart != -1) {
            startUpdateIntent(earliestNextStart);
        }

        synchronized (this) {
            mNextCursor = scheduleCursor;
            if (mNextCursor != null) {
                try {
                    // getCount makes the cursor run its query and fill its window before the
                    // observer is attached; on failure the cursor is closed and the error is
                    // passed on.
                    mNextCursor.getCount();
                    mNextCursor.registerContentObserver(mEpgObserver);
                } catch (RuntimeException ex) {
                    mNextCursor.close();
                    throw ex;
                }
            }
        }

        return channels;
    }

    private void closeNextCursor() {
        if (mNextCursor != null && !mNextCursor.isClosed()) {
            mNextCursor.close();
        }
    }

    @Override
    protected Cursor loadCursor() {
        ContentResolver cr = getContext().getContentResolver();

        // Channel order in the result follows this ascending number sort.
        String sortOrder = "number ASC";
        return cr.query(ChannelInfoTable.contentUri, null, null, null, sortOrder);
    }

    private void startUpdateIntent(long startTime) {
        Intent intent = new Intent();
        intent.setAction("refetching");
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any pending intent left by an earlier
        // pass for the same action, so only the newest alarm can deliver the broadcast.
        PendingIntent sender = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, sender);
    }

    @Override
    protected void onAbandon() {
        // Under the same lock used in processData, the observer is removed and the kept cursor
        // closed so it no longer triggers reloads.
        synchronized (this) {
            if (mNextCursor != null && !mNextCursor.isClosed()) {
                mNextCursor.unregisterContentObserver(mEpgObserver);
                mNextCursor.close();
            }
        }
        super.onAbandon();
    }
}
