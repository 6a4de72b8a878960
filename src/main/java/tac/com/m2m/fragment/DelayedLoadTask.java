/*
 * Waits about ten seconds on a background thread and then calls the owner's refresh, which gives a
 * delayed retry off the UI thread.
 */
package tac.com.m2m.fragment;

import android.os.AsyncTask;
import android.util.Log;

class DelayedLoadTask extends AsyncTask<Void, Void, Void> {

    final TVFullScreenTVFragmentBase owner;

    DelayedLoadTask(TVFullScreenTVFragmentBase base) {
        owner = base;
    }

    protected Void doInBackground(Void... params) {
        // Wait ten seconds before retrying
        synchronized (this) {
            try {
                wait(10000);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the refresh still runs.
                Log.e(TVFullScreenTVFragmentBase.TAG, e.toString(), e);
            }
        }
        owner.refresh();
        return null;
    }
}
