/*
 * Saves each security type picked in the adapter view on the dialog as selectedSecurity, the value
 * the add-network click passes on. It shows the password container for every type except
 * NO_PASSWORD.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import tac.com.m2m.adapter.SimpleItemAdapter;
import tac.com.m2m.security.WifiSecurity;

class SecurityItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private final WifiSettingsAddInfoDialog dialog;
	private final SimpleItemAdapter adapter;
	private final LinearLayout passwordContainer;

	SecurityItemSelectedListener(WifiSettingsAddInfoDialog dialog, SimpleItemAdapter adapter, LinearLayout passwordContainer) {
		this.dialog = dialog;
		this.adapter = adapter;
		this.passwordContainer = passwordContainer;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		this.dialog.selectedSecurity = (String) adapter.getItem(position);
		// Items are compared with the enum name, so any other string keeps the password visible;
		// clearing the selection changes nothing.
		if(!this.dialog.selectedSecurity.equals(WifiSecurity.NO_PASSWORD.name())){
			passwordContainer.setVisibility(View.VISIBLE);
		} else{
			passwordContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
}
