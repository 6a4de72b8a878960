/*
 * Shows the wifi state, an on/off switch and a list of networks built from the latest scan results
 * merged with saved configurations, with the connected network first. Each refresh rereads both
 * from WifiManager into wifiItems, the list the adapter holds. A WifiStateReceiver, registered in
 * onStart and removed in onStop, triggers refreshes, while small listener classes write
 * selectedIndex and wifiEnabled. Connect and forget requests arrive through WifiActionListener,
 * and each one saves the configuration.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tac.com.m2m.App;
import tac.com.m2m.adapter.wifi.SavedWifiEntry;
import tac.com.m2m.adapter.wifi.ScannedWifiEntry;
import tac.com.m2m.adapter.wifi.WifiEntry;
import tac.com.m2m.fragment.settings.SettingsBaseFragment;
import tac.com.m2m.util.WifiConnector;

public class WifiSettingsFragment extends SettingsBaseFragment implements WifiActionListener {

	WifiManager wifiManager;
	private List<WifiConfiguration> configuredNetworks;
	private List<WifiEntry> wifiItems;
	/**
	 * Last loaded scan list; the receiver compares its size with a fresh scan.
	 */
	List<ScanResult> scanResults;
	private BroadcastReceiver wifiReceiver;

	@InjectView(R.id.wifi_toggle) protected Switch mWifiSwitch;
	@InjectView(R.id.wifi_progress) protected ProgressBar mWifiProgress;
	@InjectView(R.id.wifi_content) protected RelativeLayout mWifiContent;
	@InjectView(R.id.wifi_empty_text) protected TextView mWifiEmptyText;
	@InjectView(R.id.wifi_list_view) protected ListView mWifiListView;
	@InjectView(R.id.wifi_manually_add) protected TextView mWifiManuallyAdd;

	private Context context;

	WifiListAdapter adapter;
	/**
	 * Written by the selection and focus listeners and read by refreshList to restore focus.
	 */
	int selectedIndex;
	/**
	 * Last switch state; the receiver builds the list from scan results only while this is true.
	 */
	boolean wifiEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
		wifiManager.startScan();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_wifi_settings;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// Created here, so onStart must follow onAttach.
		wifiReceiver = new WifiStateReceiver(this);
	}

	/**
	 * Refills wifiItems in place with one ScannedWifiEntry per scan result, so the adapter's list
	 * object stays the same.
	 */
	private void updateScanResults(List<ScanResult> scanResults) {
		if (wifiItems == null){
			wifiItems = new ArrayList<>();
		} else {
			wifiItems.clear();
		}
		for(ScanResult scanResult : scanResults){
			wifiItems.add(new ScannedWifiEntry(scanResult));
		}
	}

	/**
	 * Before setupWifiList creates the adapter, only the data is reloaded.
	 */
	final void refreshList() {
		moveConnectedToTop();
		if (adapter != null) {
			adapter.setNetworks(wifiItems);
			// -1: the manual add button had focus, -2: the wifi switch had focus
			if(selectedIndex == -1) {
				mWifiManuallyAdd.requestFocus();
			} else if(selectedIndex == -2) {
				mWifiSwitch.requestFocus();
			} else {
				mWifiListView.requestFocus();
				// Other negative values fall back to row 1; -3, for example, selects the second
				// row.
				selectedIndex = selectedIndex < 0 ? 1 : selectedIndex;
				mWifiListView.setSelection(selectedIndex);
			}
		}
	}

	/**
	 * Matches the connection's SSID with its quotes stripped. If Home sits at index 3, it moves to
	 * 0 and the three entries before it shift down; no match keeps the order.
	 */
	private void moveConnectedToTop() {
		loadNetworks();

		String currentSsid = wifiManager.getConnectionInfo().getSSID();
		if(currentSsid != null) {
			WifiEntry connectedItem = findItemBySsid(currentSsid.replaceAll("\"", ""));
			if (connectedItem != null) {
				wifiItems.remove(connectedItem);
				wifiItems.add(0, connectedItem);
			}
		}
	}

	/**
	 * Scans go in first, then saved configurations. A saved network in range becomes its scanned
	 * entry marked checked, and one out of range is appended as a SavedWifiEntry.
	 */
	private void loadNetworks() {
		scanResults = wifiManager.getScanResults();
		updateScanResults(scanResults);

		try {
			configuredNetworks = wifiManager.getConfiguredNetworks();
			if(configuredNetworks != null &&  !configuredNetworks.isEmpty()){
				for (WifiConfiguration conf : configuredNetworks) {
					if(conf.SSID != null) {
						addConfiguredNetwork(conf);
					}
				}
			}
		}catch(NullPointerException ex){
			Log.e(TAG, "Configured list is null", ex);
		}
	}

	/**
	 * Only the first entry with the unquoted SSID is updated, and it takes the configuration's
	 * network id.
	 */
	private void addConfiguredNetwork(WifiConfiguration conf) {
		String preparedSsid = conf.SSID.replaceAll("\"", "");

		for (WifiEntry item : wifiItems) {
			if (item.getSsid().equals(preparedSsid)) {
				item.setChecked(true);
				item.setNetworkId(conf.networkId);
				return;
			}
		}
		wifiItems.add(new SavedWifiEntry(conf));
	}

	private WifiEntry findItemBySsid(String ssid) {
		WifiEntry item;
		Iterator<WifiEntry> iter = wifiItems.iterator();

		while (iter.hasNext()) {
			item = iter.next();
			if (item.getSsid().equals(ssid)) return item;
		}
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();

		registerWifiReceiver();
	}

	/**
	 * All three actions reach WifiStateReceiver.onReceive, which branches on the action.
	 */
	private void registerWifiReceiver() {
		context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		context.registerReceiver(wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
	}

	@Override
	public void onStop() {
		super.onStop();

		if(wifiReceiver != null){
			context.unregisterReceiver(wifiReceiver);
		}
	}

	/**
	 * With wifi off, the list is built later by the receiver, once the switch enables wifi and
	 * scan results arrive.
	 */
	@Override
	protected void initContentView(LayoutInflater inflater, View v, Bundle savedInstanceState) {
		if(wifiManager.isWifiEnabled()) {
			mWifiContent.setVisibility(View.VISIBLE);
			mWifiEmptyText.setVisibility(View.INVISIBLE);
			setupWifiList();
		} else {
			mWifiContent.setVisibility(View.GONE);
			mWifiEmptyText.setVisibility(View.VISIBLE);
		}
		mWifiManuallyAdd.setOnClickListener(new ManualAddClickListener(this));
		mWifiManuallyAdd.setOnFocusChangeListener(new ManualAddFocusListener(this));
		mWifiSwitch.setOnCheckedChangeListener(wifiSwitchListener);
		mWifiSwitch.setOnFocusChangeListener(new WifiSwitchFocusListener(this));
	}

	final void showAddNetworkDialog() {
		WifiSettingsAddInfoDialog dialog = WifiSettingsAddInfoDialog.newInstance();
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), "add_friend_dialog");
	}

	/**
	 * Example: -62 becomes 62 and gives wifi_3_level; 100 or more gives level 1, and below 50
	 * gives level 4. Integer.MIN_VALUE stays negative under Math.abs, so it gives level 4.
	 */
	final int getSignalIcon(int signal){
		int wifiIcon = R.drawable.wifi_4_level;
		int level = Math.abs(signal);
		if(level >= 100)
			wifiIcon = R.drawable.wifi_1_level;
		else if(level >= 75)
			wifiIcon = R.drawable.wifi_2_level;
		else if(level >= 50)
			wifiIcon = R.drawable.wifi_3_level;
		return wifiIcon;
	}

	/**
	 * moveConnectedToTop runs first so that wifiItems exists and is ordered before the adapter
	 * gets it.
	 */
	final void setupWifiList() {
		mWifiProgress.setVisibility(View.GONE);
		mWifiSwitch.setChecked(true);
		wifiManager.startScan();
		moveConnectedToTop();
		adapter = new WifiListAdapter(this, App.getContext(), wifiItems);
		mWifiListView.setAdapter(adapter);
		mWifiListView.setItemsCanFocus(true);
		mWifiListView.setOnItemSelectedListener(new WifiListItemSelectedListener(this));
	}

	/**
	 * Enables the first saved configuration and reassociates after the removal; the list is not
	 * rebuilt here.
	 */
	@Override
	public void forgetNetwork(Integer networkId) {
		Log.d(TAG, "onConnectedClicked, id : " + networkId );
		this.wifiManager.removeNetwork(networkId);
		this.wifiManager.saveConfiguration();
		reassociate();
	}

	@Override
	public void connectNetwork(String ssid, String pwd, String security, boolean manuallyAdded) {
		WifiConnector.connect(wifiManager, ssid, pwd, security, manuallyAdded);
		wifiManager.saveConfiguration();
		if(manuallyAdded)
			refreshList();
	}

	/**
	 * Reassociates first only when wifi is no longer connected.
	 */
	@Override
	public void forgetAndRefresh(Integer networkId) {
		wifiManager.removeNetwork(networkId);
		wifiManager.saveConfiguration();

		if (isWifiConnected()) {
			refreshList();
		} else {
			reassociate();
			refreshList();
		}
	}

	final void reassociate() {
		enableFirstConfiguredNetwork();
		wifiManager.reassociate();
	}

	/**
	 * Syncs the switch with the actual wifi state on every resume.
	 */
	@Override
	public void onResume() {
		if(wifiManager.isWifiEnabled())
			mWifiSwitch.setChecked(true);
		else
			mWifiSwitch.setChecked(false);
		super.onResume();
	}

	/**
	 * Kept in a field so the receiver can detach and reattach it around switch changes made from
	 * code.
	 */
	CompoundButton.OnCheckedChangeListener wifiSwitchListener = new WifiToggleListener(this);

	/**
	 * Id -1 is skipped; other ids are enabled with disableOthers true.
	 */
	private void enableNetwork(WifiEntry item){
		if(item.getNetworkId() != -1)
			wifiManager.enableNetwork(item.getNetworkId(), true);
	}

	@Override
	public void connectSavedNetwork(WifiEntry item) {
		enableNetwork(item);
		wifiManager.saveConfiguration();
	}

	/**
	 * The loop breaks after one pass, so only the first saved configuration is enabled and the
	 * others are not disabled; a null or empty list does nothing.
	 */
	public void enableFirstConfiguredNetwork() {
		configuredNetworks = wifiManager.getConfiguredNetworks();
		if (configuredNetworks != null) {
			for (WifiConfiguration conf : configuredNetworks) {
				wifiManager.enableNetwork(conf.networkId, false);
				break;
			}
		}
	}

	final boolean isWifiConnected() {
		final ConnectivityManager
				connManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo
				wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo.isConnected();
	}
}
