/*
 * Watches a content URI for the clock and, on any change, refreshes the clock's format and then
 * its time. The Handler passed in picks the thread that onChange runs on.
 */
package tac.com.m2m.cz.vhrdina.textclockbackport;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

class ClockUpdateObserver extends ContentObserver {

    final TextClock clock;

    ClockUpdateObserver(TextClock clock, Handler handler) {
        super(handler);
        this.clock = clock;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The format is refreshed before the time, so the time is rendered with the current
        // format.
        clock.updateFormat();
        clock.updateTime();
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        clock.updateFormat();
        clock.updateTime();
    }
}
