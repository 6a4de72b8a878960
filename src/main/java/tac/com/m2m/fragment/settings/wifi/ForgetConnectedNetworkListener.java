/*
 * Passes the owning WifiSettingsAddInfoDialog's idInfo to its listener's forgetNetwork, then
 * cancels the clicked dialog; the parameter shadows the field.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;

class ForgetConnectedNetworkListener implements DialogInterface.OnClickListener {
	private final WifiSettingsAddInfoDialog dialog;

	ForgetConnectedNetworkListener(WifiSettingsAddInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.forgetNetwork(this.dialog.idInfo);
		dialog.cancel();
	}
}
