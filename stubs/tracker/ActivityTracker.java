package tracker;

import android.app.Activity;

/**
 * Stand-in for the outside activity-tracking library: the app reports each created activity
 * here; nothing is recorded or sent.
 */
public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static void onActivityCreated(Activity activity) {
    }
}
