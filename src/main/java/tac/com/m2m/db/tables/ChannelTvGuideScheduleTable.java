package tac.com.m2m.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import tac.com.m2m.db.DbTable;

/**
 * Table for storing EPG schedule for channels of the TV guide.
 * <p/>
 * Table columns:
 * <ul>
 * <li>_id {@link android.provider.BaseColumns#_ID} (unique) - primary key - schedule id</li>
 * <li>title - programme title</li>
 * <li>description - programme description</li>
 * <li>icon - program icon</li>
 * <li>start - program start time</li>
 * <li>channel_id - id of channel in {@link ChannelTvGuideTable}</li>
 * <li>channel_title - channel title</li>
 * <li>stop - program stop time</li>
 * </ul>
 */
public class ChannelTvGuideScheduleTable extends DbTable {

    /**
     * The path and table name are channel_tv_guid, distinct from ChannelTvGuideTable's
     * channel_tv_guide. The name passed to super must match this path.
     */
    public static final Uri uri = Uri.parse("content://com.tac.m2m.stubtv/channel_tv_guid");

    public static final Uri updateUri = Uri.parse("content://com.tac.m2m.stubtv/channel_tv_guid/update");

    public ChannelTvGuideScheduleTable() {
        super("channel_tv_guid");
    }

    @Override
    public Uri getContentUri() {
        return uri;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // SQLite gives the declared type long numeric affinity, so start and stop millisecond
        // values stay integers. The foreign key to channel_tv_guide(_id) is enforced only when
        // foreign keys are enabled on the connection.
        StringBuilder stringBuilder = new StringBuilder()
                .append("create table if not exists ")
                .append("channel_tv_guid").append("(")
                .append(BaseColumns._ID).append(" integer primary key on conflict replace, ")
                .append("title").append(" text, ")
                .append("description").append(" text, ")
                .append("icon").append(" text, ")
                .append("start").append(" long, ")
                .append("channel_id").append(" integer,")
                .append("channel_title").append(" text,")
                .append("stop").append(" long")
                .append(", FOREIGN KEY(").append("channel_id").append(") REFERENCES ")
                .append("channel_tv_guide")
                .append("(").append(BaseColumns._ID).append(")")
                .append(");");
        db.execSQL(stringBuilder.toString());
    }
}
