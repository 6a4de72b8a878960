package c.a.a.a;

import android.app.Activity;

/**
 * Stand-in for the outside tracking library's start-up call (MainTVActivity.initTracking):
 * starts nothing.
 */
public class b_2 {

    public void a(Activity activity) {
    }
}
