/*
 * Adds device-like Wi-Fi behaviour on top of ShadowWifiManager's stored state. Turning Wi-Fi on
 * starts a scan, and a scan while Wi-Fi is enabled broadcasts SCAN_RESULTS_AVAILABLE_ACTION.
 * Reconnect calls through only when the last enabled network is among the scan results.
 */
package host;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part (Robolectric stands in for the device here): a device's Wi-Fi lists what its
 * last scan found (an empty list when nothing is in range) and announces the results when a scan
 * ends, and it joins a network only when it is in range; Robolectric's gives null until set,
 * announces nothing and joins any network, so this shadow does all three, with the networks set
 * through setScanResults as the ones in range.
 */
@Implements(WifiManager.class)
public class WifiRadio extends ShadowWifiManager {

    @Implementation
    @Override
    protected List<ScanResult> getScanResults() {
        List<ScanResult> results = super.getScanResults();
        // When no results were set, each call returns a fresh empty list, so callers never get
        // null.
        return results == null ? new ArrayList<>() : results;
    }

    @Implementation
    @Override
    protected boolean startScan() {
        boolean started = super.startScan();
        if (started && isWifiEnabled()) {
            // Sent through the application, so receivers registered there hear it when the main
            // looper runs.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        return started;
    }

    @Implementation
    @Override
    protected boolean setWifiEnabled(boolean enabled) {
        boolean done = super.setWifiEnabled(enabled);
        // Only a successful switch on starts a scan, so receivers hear results right after Wi-Fi
        // comes on.
        if (done && enabled) {
            startScan();
        }
        return done;
    }

    @Implementation
    @Override
    protected boolean reconnect() {
        if (getLastEnabledNetwork() != null) {
            for (WifiConfiguration config : getConfiguredNetworks()) {
                if (config.networkId == getLastEnabledNetwork().first && inRange(config.SSID)) {
                    return super.reconnect();
                }
            }
        }
        // When no network was enabled, none is configured with its id, or it is not in range, true
        // is returned but nothing is joined.
        return true;
    }

    private boolean inRange(String ssid) {
        for (ScanResult result : getScanResults()) {
            // WifiConfiguration keeps the SSID in double quotes and ScanResult keeps it bare, so
            // scan SSID Home matches config SSID "Home".
            if (("\"" + result.SSID + "\"").equals(ssid)) {
                return true;
            }
        }
        return false;
    }
}
