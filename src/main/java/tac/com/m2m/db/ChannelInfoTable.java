/*
 * Defines the channel_info table: the provider looks it up by its name, builds its schema when the
 * database is created or upgraded, and sends change notifications to its content uri.
 */
package tac.com.m2m.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class ChannelInfoTable extends DbTable {
	
	public static final String TABLE_NAME = "channel_info";
	

	public static final Uri contentUri = Uri.parse("content://com.tac.m2m.stubtv/channel_info");
	public static final Uri itemUri = Uri.parse("content://com.tac.m2m.stubtv/channel_info/1/channel_info");

	public ChannelInfoTable() {
		super(TABLE_NAME);
	}

	@Override
	public Uri getContentUri() {
		return contentUri;
	}

	@Override
	public void createTable(SQLiteDatabase database) {
		StringBuilder builder = new StringBuilder();
		
		builder.append("create table if not exists ");
		builder.append(TABLE_NAME);
		builder.append("(");
		// With on conflict replace, inserting a row whose _id already exists deletes the old row
		// and stores the new one. For example, two inserts with _id 5 leave one row holding the
		// second set of values.
		builder.append(BaseColumns._ID).append(" integer primary key on conflict replace, ");
		builder.append("name text, ");
		builder.append("description text, ");
		builder.append("url text, ");
		builder.append("next text, ");
		builder.append("number integer, ");
		builder.append("logo text");
		builder.append(")");
		database.execSQL(builder.toString());
	}

}
