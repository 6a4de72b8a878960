package tac.com.m2m.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import tac.com.m2m.db.DbTable;

/**
 * Table for storing channels of the TV guide.
 * <p/>
 * Table columns:
 * <ul>
 * <li>_id {@link android.provider.BaseColumns#_ID} (unique) - primary key - channel id</li>
 * <li>name - channel name</li>
 * <li>index_in_list - index of channel in channel list</li>
 * <li>logo - channel logo</li>
 * </ul>
 */
public class ChannelTvGuideTable extends DbTable {

    /**
     * Shares authority and path with buildUri, so a single-channel URI differs from this one only
     * by its trailing id.
     */
    public static final Uri uri = Uri.parse("content://com.tac.m2m.stubtv/channel_tv_guide");

    /**
     * Appends the id as the last path segment, e.g. buildUri("42") gives .../channel_tv_guide/42.
     */
    public static Uri buildUri(String id) {
        return Uri.parse("content://com.tac.m2m.stubtv/channel_tv_guide/" + id);
    }

    public ChannelTvGuideTable() {
        super("channel_tv_guide");
    }

    @Override
    public Uri getContentUri() {
        return uri;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // "if not exists" lets this run on every open without error. Replace on a primary key
        // conflict means inserting an existing channel id overwrites that row instead of failing.
        StringBuilder stringBuilder = new StringBuilder()
                .append("create table if not exists ")
                .append("channel_tv_guide").append("(")
                .append(BaseColumns._ID).append(" integer primary key on conflict replace, ")
                .append("name").append(" text, ")
                .append("index_in_list").append(" integer,")
                .append("logo text")
                .append(")");
        db.execSQL(stringBuilder.toString());
    }
}
