/*
 * Runnable that SystemTimeThread posts to its Handler; it logs, then calls that thread's
 * DateChangedListener on the handler's thread.
 */
package tac.com.m2m.helper;

import android.util.Log;

class DateChangedNotifier implements Runnable {

    final SystemTimeThread thread;

    DateChangedNotifier(SystemTimeThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.d(SystemTimeThread.TAG, "run onDateChanged");
        thread.callback.onDateChanged();
    }
}
