/*
 * Base for provider tables: it holds the table name and runs the generic query, insert, delete and
 * update against it, while subclasses supply the schema and the uri that change notifications go
 * to.
 */
package tac.com.m2m.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;

public abstract class DbTable {
	
	private final String tableName;
	
	public DbTable(String tableName) {
		this.tableName = tableName;
	}
	
	public abstract Uri getContentUri();
	
	public abstract void createTable(SQLiteDatabase database);
	
	public Cursor query(SQLiteDatabase database, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
	}
	
	public long insert(SQLiteDatabase database, ContentValues values) {
		// Passing _id as the null-column hack lets empty values still insert a row, with a null
		// _id that the integer primary key fills in. The result is the new row id, or -1 on
		// failure.
		return database.insert(tableName, BaseColumns._ID, values);
	}
	
	public int delete(SQLiteDatabase database, String selection, String[] selectionArgs) {
		return database.delete(tableName, selection, selectionArgs);
	}
	
	public int update(SQLiteDatabase database, ContentValues values, String selection, String[] selectionArgs) {
		return database.update(tableName, values, selection, selectionArgs);
	}
	
	/**
	 * Hook the provider calls after writes, with what set to 1 after inserts and 2 after updates;
	 * the base version does nothing.
	 */
	public void onChanged(Context context, int what, Bundle extras) {
		
	}
	
	public void upgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		database.execSQL("drop table if exists " + tableName + ";");
		createTable(database);
	}
	
}
