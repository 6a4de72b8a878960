/*
 * Passes the owning WifiSettingsAddInfoDialog's pointInfo to its listener's connectSavedNetwork,
 * then cancels the clicked dialog; the parameter shadows the field.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;

class ConnectSavedNetworkListener implements DialogInterface.OnClickListener {
	private final WifiSettingsAddInfoDialog dialog;

	ConnectSavedNetworkListener(WifiSettingsAddInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.connectSavedNetwork(this.dialog.pointInfo);
		dialog.cancel();
	}
}
