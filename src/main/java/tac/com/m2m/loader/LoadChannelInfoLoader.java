/*
 * Loads the details of one channel, given its id through setArguments, by querying three content
 * tables in turn: recommended, then most watched, then channel info. The first table whose query
 * yields a row supplies the name, url, description and logo from that first row, and the lookup
 * stops there. Each cursor is closed before the next table is tried, and the result is null when
 * no table has the id.
 */
package tac.com.m2m.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.tac.m2m.tv.R;

import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.tables.MostWatchedTable;
import tac.com.m2m.db.tables.RecommendedTable;
import tac.com.m2m.model.ChannelInfo;

public class LoadChannelInfoLoader extends GeneralLoader<ChannelInfo> implements ArgumentsAware {

    /**
     * Bundle key for the channel id string that setArguments must supply before a load runs.
     */
    public static final String CHANNEL_ID = "channel_id";
    private Bundle mArgs;

    public LoadChannelInfoLoader(Context context) {
        super(context);
    }

    @Override
    public ChannelInfo loadInBackground() {

        final String channelId = mArgs.getString(CHANNEL_ID);

        ContentResolver cr = getContext().getContentResolver();
        String query = getContext().getString(R.string.query_channle_id);

        // All columns are requested; the same selection string and single id argument are reused
        // for each of the three tables.
        Cursor cursor = cr.query(RecommendedTable.uri, null, query, new String[]{channelId}, null);

        ChannelInfo channel = null;

        // A null cursor and an empty one are treated alike: both fall through to the next table.
        if (cursor != null && cursor.getCount()>0) {

            cursor.moveToFirst();

            String description = cursor.getString(cursor.getColumnIndex("description"));
            String icon = cursor.getString(cursor.getColumnIndex("logo"));
            String name = cursor.getString(cursor.getColumnIndex("title"));
            String url = cursor.getString(cursor.getColumnIndex("url"));

            channel = new ChannelInfo(name, url, description, "", icon);

            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }

            // Reached only when the recommended table had no row for the id.
            cursor = cr.query(MostWatchedTable.uri, null, query, new String[]{channelId}, null);
            if (cursor != null && cursor.getCount()>0) {
                cursor.moveToFirst();

                String description = cursor.getString(cursor.getColumnIndex("description"));
                String icon = cursor.getString(cursor.getColumnIndex("logo"));
                String name = cursor.getString(cursor.getColumnIndex("title"));
                String url = cursor.getString(cursor.getColumnIndex("url"));

                channel = new ChannelInfo(name, url, description, "", icon);

                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }

                cursor = cr.query(ChannelInfoTable.contentUri, null, query, new String[]{channelId}, null);

                if (cursor != null && cursor.getCount()>0) {

                    cursor.moveToFirst();

                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    String icon = cursor.getString(cursor.getColumnIndex("logo"));
                    // This table keeps the channel name under "name", unlike the "title" column of
                    // the other two.
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));

                    channel = new ChannelInfo(name, url, description, "", icon);

                    cursor.close();
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        // Null when none of the three tables returned a row.
        return channel;
    }

    @Override
    public void setArguments(Bundle args) {
        mArgs = args;
    }

}
