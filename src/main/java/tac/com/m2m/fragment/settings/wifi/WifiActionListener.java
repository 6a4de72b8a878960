/*
 * Network actions that the wifi dialogs call on their host; WifiSettingsFragment implements all
 * four through the system WifiManager.
 */
package tac.com.m2m.fragment.settings.wifi;

import tac.com.m2m.adapter.wifi.WifiEntry;

public interface WifiActionListener {
	void forgetNetwork(Integer networkId);
	void connectNetwork(String ssid, String pwd, String security, boolean manuallyAdded);
	void connectSavedNetwork(WifiEntry item);
	void forgetAndRefresh(Integer networkId);
}
