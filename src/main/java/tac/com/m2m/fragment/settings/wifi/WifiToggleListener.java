/*
 * Applies each switch change to the wifi radio and records it in wifiEnabled. Switching on shows
 * the progress bar and leaves the content's visibility alone, so the receiver can build the list
 * from the next scan results. Switching off hides the content and shows the empty text.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;
import android.widget.CompoundButton;

class WifiToggleListener implements CompoundButton.OnCheckedChangeListener {

	private final WifiSettingsFragment fragment;

	WifiToggleListener(WifiSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		if(checked){
			fragment.wifiManager.setWifiEnabled(true);
			fragment.wifiEnabled = true;
			fragment.mWifiProgress.setVisibility(View.VISIBLE);
			fragment.mWifiEmptyText.setVisibility(View.GONE);
		} else {
			fragment.wifiManager.setWifiEnabled(false);
			fragment.wifiEnabled = false;
			fragment.mWifiContent.setVisibility(View.GONE);
			fragment.mWifiEmptyText.setVisibility(View.VISIBLE);
			fragment.mWifiProgress.setVisibility(View.GONE);
		}
	}
}
