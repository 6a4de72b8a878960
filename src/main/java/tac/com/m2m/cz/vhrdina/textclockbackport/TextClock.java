/*
 * TextView clock that formats the current time with DateFormat. Three sources trigger a refresh: a
 * receiver for the system time-tick, time-set and time-zone broadcasts, a content observer on the
 * system settings, and the per-second SecondTicker. All of them are registered in
 * onAttachedToWindow and removed in onDetachedFromWindow, and attached keeps either from happening
 * twice. updateFormat must run before updateTime, because updateTime reads format.
 */
package tac.com.m2m.cz.vhrdina.textclockbackport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * TextView that shows the current time. The pattern follows the system's 12/24-hour setting; the
 * text is renewed every minute and on time, time zone and setting changes, and every second
 * (SecondTicker) when the pattern shows seconds.
 */
public class TextClock extends TextView {

    static final CharSequence FORMAT_12_HOUR = "h:mm a";
    static final CharSequence FORMAT_24_HOUR = "H:mm";

    /**
     * The view posts and removes this same instance, so removeCallbacks(ticker) stops the
     * per-second loop.
     */
    final Runnable ticker = new SecondTicker(this);

    private CharSequence format;
    private boolean hasSeconds;
    /**
     * Reused on every update and replaced only when the time zone changes, because a Calendar
     * keeps the zone it was created with.
     */
    private Calendar time = Calendar.getInstance();
    private boolean attached;
    private ClockUpdateObserver formatObserver;

    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                // A fresh Calendar picks up the new default zone; reusing the old one would keep
                // showing the previous zone's time.
                time = Calendar.getInstance();
            }
            updateTime();
        }
    };

    public TextClock(Context context) {
        this(context, null);
    }

    public TextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // format must be set before updateTime, or DateFormat.format would be given a null
        // pattern.
        updateFormat();
        updateTime();
    }

    /**
     * Picks the 12 or 24-hour pattern; starts or stops the seconds ticker when that changes.
     */
    void updateFormat() {
        format = DateFormat.is24HourFormat(getContext()) ? FORMAT_24_HOUR : FORMAT_12_HOUR;
        boolean hadSeconds = hasSeconds;
        hasSeconds = TextClockFormat.hasSeconds(format);
        // The ticker is started or stopped only when hasSeconds changes while attached; while
        // detached, onAttachedToWindow decides instead.
        if (attached && hadSeconds != hasSeconds) {
            if (hasSeconds) {
                ticker.run();
            } else {
                removeCallbacks(ticker);
            }
        }
    }

    void updateTime() {
        time.setTimeInMillis(System.currentTimeMillis());
        setText(DateFormat.format(format, time));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            // Passing the view's Handler makes onReceive run on that handler's thread.
            getContext().registerReceiver(timeReceiver, filter, null, getHandler());
            formatObserver = new ClockUpdateObserver(this, new Handler());
            getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, formatObserver);
            // Called after registering because the 12/24-hour setting may have changed while the
            // view was detached.
            updateFormat();
            if (hasSeconds) {
                ticker.run();
            } else {
                updateTime();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            getContext().unregisterReceiver(timeReceiver);
            getContext().getContentResolver().unregisterContentObserver(formatObserver);
            removeCallbacks(ticker);
            attached = false;
        }
    }
}
