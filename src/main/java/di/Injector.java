/*
 * inject accepts any Activity and returns without touching it; the private constructor prevents
 * instances.
 */
package di;

import android.app.Activity;

/**
 * Dependency injection of the activities. No activity of the app has injected members, so there
 * is nothing to set.
 */
public final class Injector {

    private Injector() {
    }

    public static void inject(Activity activity) {
    }
}
