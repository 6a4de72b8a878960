/*
 * Dialog button handler that asks the dialog's listener to forget the network of the dialog's
 * access point, then cancels the dialog.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;

class ForgetNetworkListener implements DialogInterface.OnClickListener {
	private final WifiSettingsAddInfoDialog dialog;

	ForgetNetworkListener(WifiSettingsAddInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.forgetAndRefresh(this.dialog.pointInfo.getNetworkId());
		dialog.cancel();
	}
}
