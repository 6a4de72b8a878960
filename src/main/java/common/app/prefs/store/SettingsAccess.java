/*
 * Reads three boolean switches from App's default SharedPreferences and looks each one up again on
 * every call, so a value written elsewhere under the same key is seen at once. Nothing in this
 * class writes them.
 */
package common.app.prefs.store;

import tac.com.m2m.App;

/**
 * The app's switches kept in its default preferences: whether the settings screen is offered,
 * whether the guide sync skips its immediate run, and whether updates are checked.
 */
public class SettingsAccess {

    /**
     * A missing key yields the default given in its getter: true for the settings screen and for
     * update checks, false for skipping the immediate sync.
     */
    public static final String KEY_SETTINGS_ENABLED = "settings_enabled";
    public static final String KEY_SKIP_IMMEDIATE_EPG_SYNC = "skip_immediate_epg_sync";
    public static final String KEY_UPDATE_CHECK_ENABLED = "update_check_enabled";

    public static boolean isSettingsEnabled() {
        return App.getPreferences().getBoolean(KEY_SETTINGS_ENABLED, true);
    }

    public static boolean shouldSkipImmediateEpgSync() {
        return App.getPreferences().getBoolean(KEY_SKIP_IMMEDIATE_EPG_SYNC, false);
    }

    public static boolean isUpdateCheckEnabled() {
        return App.getPreferences().getBoolean(KEY_UPDATE_CHECK_ENABLED, true);
    }
}
