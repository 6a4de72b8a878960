/*
 * Performs the separate steps of a factory reset: app state, the stored device name, saved Wi-Fi
 * networks, content-provider tables plus the cache directory, and the system clock. Each step is
 * its own public method, so the caller (such as ResetToFactoryService) chooses the order. The
 * WifiManager is fetched once in the constructor and reused by clearWifiNetworks. The clock step
 * hands its work to a SystemTimeThread, so it returns before the time has actually been set.
 */
package tac.com.m2m.helper;

import android.app.AlarmManager;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import tac.com.m2m.App;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.db.tables.ChannelTvGuideTable;
import tac.com.m2m.db.tables.MostWatchedTable;
import tac.com.m2m.db.tables.RecommendedTable;
import tac.com.m2m.db.tables.SelectServerTable;
import tac.com.m2m.fragment.settings.TimeZoneSettingsFragment;

public class FactoryResetter {
    private final WifiManager wifiManager;

    public FactoryResetter() {
        wifiManager = (WifiManager) App.getContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Functions resets the application state.
     */
    public void clearAppState() {
        App.resetAppState();
    }

    /**
     * Functions clears databases and cache.
     */
    public void clearDatabases() {
        // Each table URI is deleted with no selection and no arguments, asking its provider to
        // remove all rows; the cache directory is cleared last.
        App.getContext().getContentResolver().delete(MostWatchedTable.uri, null, null);
        App.getContext().getContentResolver().delete(ChannelInfoTable.contentUri, null, null);
        App.getContext().getContentResolver().delete(ChannelTvGuideTable.uri, null, null);
        App.getContext().getContentResolver().delete(RecommendedTable.uri, null, null);
        App.getContext().getContentResolver().delete(SelectServerTable.uri, null, null);
        App.getContext().getContentResolver().delete(ChannelTvGuideScheduleTable.uri, null, null);
        clearCache(App.getContext());
    }

    /**
     * Functions clears device name.
     */
    public void clearDeviceName() {
        // Only the device name key is removed; apply() writes the change asynchronously.
        App.getPreferences().edit()
                .remove("DEVICE_NAME_SETTINGS_KEY").apply();

    }

    /**
     * Functions resets clock.
     */
    public void resetClock() {
        final long GMT_FOR_PREINSTALL_PHASE = 1451426400000l;
        TimeZone timeZone = TimeZone.getDefault();
        // The fixed instant is shifted back by the default zone's offset at that instant before
        // formatting; for example, a +2h zone gives an offset of 7,200,000 ms, so the Date is two
        // hours earlier.
        int offset = timeZone.getOffset(GMT_FOR_PREINSTALL_PHASE);
        AlarmManager am = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        // The system zone is switched to UTC before the date string is built and sent to the
        // shell.
        am.setTimeZone("Etc/UTC");
        Date date = new Date(GMT_FOR_PREINSTALL_PHASE - offset);
        String dateString = TimeZoneSettingsFragment.dateTimeFormat.format(date.getTime());
        // Passing no Handler means no DateChangedNotifier is posted, so no listener hears when the
        // clock has been set.
        SystemTimeThread systemTimeThread = new SystemTimeThread(dateString, null);
        systemTimeThread.start();
    }

    /**
     * Functions clears wifi networks.
     */
    public void clearWifiNetworks() {
        // Wi-Fi is switched on first so the configured networks can be read. It is switched off
        // again in both branches.
        wifiManager.setWifiEnabled(true);
        List<WifiConfiguration> conflist = wifiManager.getConfiguredNetworks();
        if (conflist == null || conflist.isEmpty()) {
            wifiManager.setWifiEnabled(false);
        } else {
            for (WifiConfiguration conf : conflist) {
                // Each removal is saved straight away, inside the loop, not once at the end.
                wifiManager.removeNetwork(conf.networkId);
                wifiManager.saveConfiguration();
            }
            wifiManager.setWifiEnabled(false);
        }
    }


    /**
     * Functions clears cache.
     */
    public void clearCache(Context context) {
        // Only the app's own cache directory is targeted, and deleteRecursive removes that
        // directory itself as well as its contents.
        File dir = context.getCacheDir();
        if (dir != null && dir.isDirectory()) {
            deleteRecursive(dir);
        }
    }

    /**
     * Functions deletes files recursive.
     */
    public boolean deleteRecursive(File fileOrDirectory) {
        // Works depth-first, deleting children before their parent. The first failed deletion
        // stops the walk and returns false, leaving later entries in place.
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file, or a directory whose children are gone, is deleted here; File.delete()'s
        // success flag is the result.
        return fileOrDirectory.delete();
    }
}
