/*
 * Defines the recommended SQLite table and the content URIs that address it. The constructor
 * passes the table name to DbTable, and createTable builds a schema with an integer id key plus
 * text columns for title, description, logo and url.
 */
package tac.com.m2m.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import tac.com.m2m.db.DbTable;

public class RecommendedTable extends DbTable {

    public static final Uri uri = Uri.parse("content://com.tac.m2m.stubtv/recommended");
    public static final Uri updateUri = Uri.parse("content://com.tac.m2m.stubtv/recommended/update");

    public RecommendedTable() {
        super("recommended");
    }

    @Override
    public Uri getContentUri() {
        return uri;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // With ON CONFLICT REPLACE, inserting a row whose id is already present replaces the
        // stored row. "if not exists" makes a repeated createTable call a no-op.
        StringBuilder stringBuilder = new StringBuilder()
                .append("create table if not exists ")
                .append("recommended").append("(")
                .append(BaseColumns._ID).append(" integer primary key on conflict replace, ")
                .append("title").append(" text, ")
                .append("description").append(" text, ")
                .append("logo").append(" text, ")
                .append("url").append(" text")
                .append(");");
        db.execSQL(stringBuilder.toString());
    }
}
