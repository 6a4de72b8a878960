/*
 * Exposes the registered tables through a content provider. The uri matcher classifies each
 * request, its first path segment picks a table from the static map, and that table runs the SQL
 * on the database from DatabaseHelper. Row uris replace the caller's selection with an _id match
 * on the last segment. Writes that change data notify observers of the table's own content uri and
 * call its onChanged hook. onCreate must run first, since it registers the authorities and creates
 * the helper.
 */
package tac.com.m2m.db;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.db.tables.ChannelTvGuideTable;
import tac.com.m2m.db.tables.MostWatchedTable;
import tac.com.m2m.db.tables.RecommendedTable;
import tac.com.m2m.db.tables.SelectServerTable;

public class SQLiteContentProvider extends ContentProvider {
	
	public static final String providerName = SQLiteContentProvider.class.getName();
	
	private final ContentUriMatcher uriMatcher = new ContentUriMatcher();
	
	/**
	 * Keyed by the first path segment of incoming uris; DatabaseHelper also iterates it to create
	 * and upgrade tables. The keys channel_tv_guide and channel_tv_guid differ by one letter and
	 * point to two distinct tables.
	 */
	public static final Map<String, DbTable> tables = new ConcurrentHashMap<String, DbTable>();
	
	static {
		tables.put("channel_tv_guide", new ChannelTvGuideTable());
		tables.put(ChannelInfoTable.TABLE_NAME, new ChannelInfoTable());
		tables.put("channel_tv_guid", new ChannelTvGuideScheduleTable());
		tables.put("most_watched", new MostWatchedTable());
		tables.put("recommended", new RecommendedTable());
		tables.put("selectserver", new SelectServerTable());
	}

	private SQLiteOpenHelper dbHelper;
	
	private static ProviderInfo getProviderInfo(Context context, Class<? extends ContentProvider> cls, int flags) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getProviderInfo(new ComponentName(context.getPackageName(), cls.getName()), flags);
	}
	
	private static String getTableName(Uri uri) {
		return uri.getPathSegments().get(0);
	}
	
	@Override
	public boolean onCreate() {
		try {
			// The authority attribute may list several names separated by semicolons; for example,
			// a;b registers both a and b, so uris under either one match.
			ProviderInfo info = getProviderInfo(getContext(), getClass(), 0);
			String authority = info.authority;
			String[] authorities = TextUtils.split(authority, ";");
			for (String name : authorities) {
				uriMatcher.addAuthority(name);
			}
			dbHelper = new DatabaseHelper(getContext());
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing provider entry surfaces as a SQLiteException, which makes provider
			// creation fail.
			throw new SQLiteException(e.getMessage());
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int code = uriMatcher.match(uri);
		if (-1 == code) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		// For codes 3 and 4 the table still comes from the first segment, so
		// channel_info/1/channel_info reads channel_info.
		String tableName = getTableName(uri);
		DbTable dbTable = tables.get(tableName);
		if (null == dbTable) {
			throw new SQLiteException("No such table " + tableName);
		}
		if (2 == code) {
			// A row uri such as channel_info/7 overrides any caller selection with _id=7.
			selection = "_id=?";
			selectionArgs = new String[]{uri.getLastPathSegment()};
		}
		Cursor cursor = dbTable.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		int code = uriMatcher.match(uri);
		if (-1 == code) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		// Only row uris report an item type; dataset, three-segment and update uris all report a
		// directory type, and the table is not checked against the map here.
		if (2 == code) {
			return "vnd.android.cursor.item/" + tableName;
		} else {
			return "vnd.android.cursor.dir/" + tableName;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		int code = uriMatcher.match(uri);
		if (-1 == code) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		DbTable dbTable = tables.get(tableName);
		if (null == dbTable) {
			throw new SQLiteException("No such table " + tableName);
		}
		
		// A row uri first tries to update the existing row and only inserts, under the uri's id,
		// when nothing matched.
		if (code == 2) {
			String selection = "_id=?";
			String[] selectionArgs = new String[]{uri.getLastPathSegment()};
			int updated = updateAndNotify(dbTable.getContentUri(), dbTable, values, selection, selectionArgs);
			if (updated > 0) {
				return uri;
			}
			// Copies the values before adding _id, so the caller's object is left unchanged.
			values = new ContentValues(values);
			values.put("_id", Long.parseLong(uri.getLastPathSegment()));
		}
		
		long lastId = dbTable.insert(dbHelper.getWritableDatabase(), values);
		
		// lastId, which is the new row id or -1, reaches the table's onChanged hook through the
		// extras under the KEY_LAST_ID key, with what set to 1.
		getContext().getContentResolver().notifyChange(dbTable.getContentUri(), null);
		
		Bundle extras = new Bundle();
		extras.putLong("content://com.tac.m2m.stubtv.sqlite.KEY_LAST_ID", lastId);
		dbTable.onChanged(getContext(), 1, extras);
		
		// Returns the request uri, not one carrying the new row id.
		return uri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int code = uriMatcher.match(uri);
		if (-1 == code) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		DbTable dbTable = tables.get(tableName);
		if (null == dbTable) {
			throw new SQLiteException("No such table " + tableName);
		}
		if (code == 2) {
			selection = "_id=?";
			selectionArgs = new String[]{uri.getLastPathSegment()};
		}
		// Returns the row count without sending a change notification or calling onChanged.
		return dbTable.delete(dbHelper.getWritableDatabase(), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int code = uriMatcher.match(uri);
		if (-1 == code) {
			throw new SQLiteException("Unknown uri " + uri);
		}
		String tableName = getTableName(uri);
		DbTable dbTable = tables.get(tableName);
		if (null == dbTable) {
			throw new SQLiteException("No such table " + tableName);
		}
		if (code == 2) {
			selection = "_id=?";
			selectionArgs = new String[]{uri.getLastPathSegment()};
		}
		return updateAndNotify(dbTable.getContentUri(), dbTable, values, selection, selectionArgs);
	}
	
	/**
	 * Runs the update and, only when at least one row changed, notifies the given uri and calls
	 * onChanged with what set to 2 and the row count. When zero rows change, nothing happens
	 * beyond returning the count.
	 */
	private int updateAndNotify(Uri changeUri, DbTable dbTable, ContentValues values, String selection, String[] selectionArgs) {
		int affectedRows = dbTable.update(dbHelper.getWritableDatabase(), values, selection, selectionArgs);
		if (affectedRows > 0) {
			getContext().getContentResolver().notifyChange(changeUri, null);
			Bundle extras = new Bundle();
			extras.putLong("content://com.tac.m2m.stubtv.sqlite.KEY_AFFECTED_ROWS", affectedRows);
			dbTable.onChanged(getContext(), 2, extras);
		}
		return affectedRows;
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		int code = uriMatcher.match(uri);
		// findTable does not reject the unmatched code -1; such a uri falls through to a lookup by
		// its first segment.
		DbTable dbTable = findTable(code, uri);
		
		if (null == dbTable) {
			throw new SQLiteException("No such table ");
		}
		
		long rowId = 0;
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		// All inserts share one transaction, so they are committed together; rowId ends up holding
		// the id from the last insert.
		database.beginTransaction();
		for (int i = 0; i < values.length; i++) {
			rowId = dbTable.insert(dbHelper.getWritableDatabase(), values[i]);
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		
		// Only three-segment and update uris, such as channel_info/1/channel_info, notify
		// observers and call onChanged; plain dataset or row uris insert without notifying.
		if (4 == code || 3 == code) {
			getContext().getContentResolver().notifyChange(dbTable.getContentUri(), null);
			Bundle extras = new Bundle();
			extras.putLong("content://com.tac.m2m.stubtv.sqlite.KEY_LAST_ID", rowId);
			dbTable.onChanged(getContext(), 1, extras);
		}
		// Reports the number of values given, not the number of rows stored.
		return values.length;
	}

	
	// Three-segment uris always address the channel_info table.
	private DbTable findTable(int code, Uri uri) {
		DbTable dbTable = null;
		if (3 == code) {
			dbTable = tables.get(ChannelInfoTable.TABLE_NAME);
		} else {
			String tableName = getTableName(uri);
			dbTable = tables.get(tableName);
		
		}
		return dbTable;
	}
	
}
