/*
 * Handles the add-network dialog's positive button. It reads both fields and checks them; on
 * success it passes the SSID, the password and the dialog's selected security to the dialog's
 * listener, then closes the dialog.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.tac.m2m.tv.R;

class AddNetworkClickListener implements View.OnClickListener {
	private final AddNetworkShowListener parent;
	private final DialogInterface dialogInterface;

	AddNetworkClickListener(AddNetworkShowListener parent, DialogInterface dialogInterface) {
		this.parent = parent;
		this.dialogInterface = dialogInterface;
	}

	@Override
	public void onClick(View view) {
		String pwd = parent.passwordField.getText().toString();
		String ssid = parent.ssidField.getText().toString();
		// The SSID is checked first, so when both fields are wrong only the SSID error is shown,
		// and the dialog stays open in either error case.
		if(TextUtils.isEmpty(ssid)){
			parent.ssidLayout.setError(parent.dialog.getString(R.string.wrong_network_ssid_please_check_it));
		}else if(!parent.dialog.isPasswordValid(pwd)) {
			parent.passwordLayout.setError(parent.dialog.getString(R.string.wrong_wifi_password));
		} else {
			parent.ssidLayout.setError(null);
			// An empty password is passed as null. As a manual add, the fragment rebuilds its list
			// after connecting.
			parent.dialog.listener.connectNetwork(ssid, pwd.equals("") ? null : pwd, parent.dialog.selectedSecurity, true);
			dialogInterface.cancel();
		}
	}
}
