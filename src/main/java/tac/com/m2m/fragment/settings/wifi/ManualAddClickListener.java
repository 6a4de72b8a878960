/*
 * Opens the add-network dialog through the fragment when the manual-add view is clicked; it keeps
 * no state of its own.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;

class ManualAddClickListener implements View.OnClickListener {
	@SuppressWarnings("FieldCanBeLocal")
	private final WifiSettingsFragment fragment;

	ManualAddClickListener(WifiSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.showAddNetworkDialog();
	}
}
