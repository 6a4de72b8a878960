package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;

import host.Host;
import tac.com.m2m.db.ChannelInfoTable;

/** The channel list that the TV screen rests on, through the manifest's provider. */
public class ChannelStoreTest extends AppTest {

    @Test
    public void savedChannelIsReadBackReplacedByIdAndNotified() {
        ContentResolver resolver = App.getContext().getContentResolver();
        final boolean[] notified = {false};
        resolver.registerContentObserver(ChannelInfoTable.contentUri, true, new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });

        resolver.insert(ChannelInfoTable.contentUri, channel(7, "First name"));
        resolver.insert(ChannelInfoTable.contentUri, channel(7, "Second name"));
        Host.settle(50);

        try (Cursor cursor = resolver.query(ChannelInfoTable.contentUri, null, "number = ?", new String[]{"3"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Second name", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        assertTrue(notified[0]);
    }

    @Test
    public void insertOnARowUriKeepsTheRowsId() {
        ContentResolver resolver = App.getContext().getContentResolver();
        Uri row = Uri.withAppendedPath(ChannelInfoTable.contentUri, "9");
        ContentValues values = channel(9, "Nine");
        values.remove("_id");
        resolver.insert(row, values);

        try (Cursor cursor = resolver.query(row, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Nine", cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
    }

    private static ContentValues channel(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("name", name);
        values.put("number", 3);
        return values;
    }
}
