package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;

class SavedNetworkConnectListener implements DialogInterface.OnClickListener {
	private final WifiSettingsAddInfoDialog dialog;

	SavedNetworkConnectListener(WifiSettingsAddInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.forgetNetwork(this.dialog.idInfo);
		dialog.cancel();
	}
}
