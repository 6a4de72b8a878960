/*
 * Sets the fragment's selectedIndex to -2 when the wifi switch gains focus, so refreshList returns
 * focus to the switch after a rebuild.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;

class WifiSwitchFocusListener implements View.OnFocusChangeListener {

	@SuppressWarnings("FieldCanBeLocal")
	private final WifiSettingsFragment fragment;

	WifiSwitchFocusListener(WifiSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus) fragment.selectedIndex = -2;
	}
}
