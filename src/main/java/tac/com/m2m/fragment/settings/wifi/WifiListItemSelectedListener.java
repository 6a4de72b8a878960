/*
 * Copies the position of each newly selected list row into the fragment's selectedIndex, so
 * refreshList can reselect that row; when nothing is selected the index keeps its last value.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;
import android.widget.AdapterView;

class WifiListItemSelectedListener implements AdapterView.OnItemSelectedListener {

	@SuppressWarnings("FieldCanBeLocal")
	private final WifiSettingsFragment fragment;

	WifiListItemSelectedListener(WifiSettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fragment.selectedIndex = position;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
