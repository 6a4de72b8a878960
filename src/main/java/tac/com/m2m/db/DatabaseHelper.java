/*
 * Opens m2m.db at schema version 15 and builds or rebuilds every table registered in the
 * provider's static table map. Each pass runs inside one transaction, so a failure in any table
 * rolls back all of them.
 */
package tac.com.m2m.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper  extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "m2m.db", null, 15);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransactionNonExclusive();
		try {
			for (DbTable dbTable : SQLiteContentProvider.tables.values()) {
				dbTable.createTable(db);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.beginTransactionNonExclusive();
		try {
			for (DbTable dbTable : SQLiteContentProvider.tables.values()) {
				// The default table upgrade drops and recreates the table, so raising the version
				// discards stored rows.
				dbTable.upgrade(db, oldVersion, newVersion);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
	}
	
}
