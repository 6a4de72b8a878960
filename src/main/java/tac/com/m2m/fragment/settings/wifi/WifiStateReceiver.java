/*
 * Keeps the wifi screen in step with system broadcasts by branching on the intent action. On a
 * network-state connect, it reveals hidden content and rebuilds the list. Scan results build the
 * list when wifi is switched on and the content is hidden, or refresh a list already shown. A wifi
 * disconnect rebuilds the list while wifi is enabled, reassociating first when the supplicant does
 * not answer.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;

import tac.com.m2m.navigation.ContentFragment;

class WifiStateReceiver extends BroadcastReceiver {

	private final WifiSettingsFragment fragment;

	WifiStateReceiver(WifiSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(ContentFragment.TAG, "onReceive wifi " + intent.getAction());
		if(intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
			NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (netInfo.isConnected()) {
				Log.d(ContentFragment.TAG, "Wifi connect");
				if(fragment.mWifiContent.getVisibility() == View.GONE) {
					// The listener is detached while the switch is checked from code, so the
					// toggle handler does not run, then it is reattached.
					fragment.mWifiSwitch.setOnCheckedChangeListener(null);
					fragment.mWifiSwitch.setChecked(true);
					fragment.mWifiProgress.setVisibility(View.GONE);
					fragment.mWifiContent.setVisibility(View.VISIBLE);
					fragment.mWifiEmptyText.setVisibility(View.INVISIBLE);
					fragment.mWifiSwitch.setOnCheckedChangeListener(fragment.wifiSwitchListener);
				}
				fragment.refreshList();
			}
		} else if (intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)){
			// The first results after enabling build the list once. Later results refresh the list
			// only when the result count changed.
			if(fragment.mWifiContent.getVisibility() == View.GONE && fragment.wifiEnabled){
				fragment.setupWifiList();
				// setupWifiList checks the switch, which can fire the toggle handler and show the
				// progress bar, so the bar is hidden again here.
				fragment.mWifiProgress.setVisibility(View.GONE);
				fragment.mWifiContent.setVisibility(View.VISIBLE);
				fragment.mWifiEmptyText.setVisibility(View.INVISIBLE);
			} else if(fragment.adapter != null && fragment.mWifiContent.getVisibility() == View.VISIBLE) {
				// Example: 8 results at the last load and 9 now trigger a refresh; 8 and 8 do not.
				if (fragment.scanResults.size() != fragment.wifiManager.getScanResults().size()) {
					fragment.refreshList();
				}
			}
		}else if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if(netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				if (!netInfo.isConnected()) {
					Log.d(ContentFragment.TAG, "Wifi disconnect");
					if(fragment.wifiManager.isWifiEnabled()) {
						if (!fragment.wifiManager.pingSupplicant())
							fragment.reassociate();
						fragment.refreshList();
					}
				}
			}
		}
	}
}
