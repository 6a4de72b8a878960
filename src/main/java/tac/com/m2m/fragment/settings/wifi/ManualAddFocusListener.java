/*
 * Sets the fragment's selectedIndex to -1 when the manual-add view gains focus, so refreshList
 * returns focus there after a rebuild.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;

class ManualAddFocusListener implements View.OnFocusChangeListener {

	@SuppressWarnings("FieldCanBeLocal")
	private final WifiSettingsFragment fragment;

	ManualAddFocusListener(WifiSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus) fragment.selectedIndex = -1;
	}
}
