/*
 * Defines the most_watched SQLite table and the content URIs that address it. The constructor
 * passes the table name to DbTable, and createTable builds a schema with an integer id key plus
 * text columns for title, description, logo and url.
 */
package tac.com.m2m.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import tac.com.m2m.db.DbTable;

public class MostWatchedTable extends DbTable {

    public static final Uri uri = Uri.parse("content://com.tac.m2m.stubtv/most_watched");
    public static final Uri updateUri = Uri.parse("content://com.tac.m2m.stubtv/most_watched/update");

    public MostWatchedTable() {
        super("most_watched");
    }

    @Override
    public Uri getContentUri() {
        return uri;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // Declaring the id with ON CONFLICT REPLACE makes an insert with an existing id replace
        // that row instead of failing. "if not exists" lets createTable run again without error.
        StringBuilder stringBuilder = new StringBuilder()
                .append("create table if not exists ")
                .append("most_watched").append("(")
                .append(BaseColumns._ID).append(" integer primary key on conflict replace, ")
                .append("title").append(" text, ")
                .append("description").append(" text, ")
                .append("logo").append(" text, ")
                .append("url").append(" text")
                .append(");");
        db.execSQL(stringBuilder.toString());
    }
}
