/*
 * Defines the selectserver SQLite table, which holds only an integer id key, and the content URI
 * that addresses it. The table name goes to DbTable through the constructor.
 */
package tac.com.m2m.db.tables;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import tac.com.m2m.db.DbTable;

public class SelectServerTable extends DbTable {
    public static final Uri uri = Uri.parse("content://com.tac.m2m.stubtv/selectserver");

    public SelectServerTable(){
        super("selectserver");
    }

    @Override
    public Uri getContentUri() {
        return uri;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // A duplicate id replaces the existing row rather than failing, and "if not exists" keeps
        // repeated creation from throwing.
        StringBuilder stringBuilder = new StringBuilder()
                .append("create table if not exists ")
                .append("selectserver").append("(")
                .append(BaseColumns._ID).append(" integer primary key on conflict replace")
                .append(");");
        db.execSQL(stringBuilder.toString());
    }
}
