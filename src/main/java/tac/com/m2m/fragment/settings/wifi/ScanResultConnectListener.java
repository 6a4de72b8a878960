package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;

class ScanResultConnectListener implements DialogInterface.OnClickListener {
	private final WifiSettingsAddInfoDialog dialog;

	ScanResultConnectListener(WifiSettingsAddInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.listener.onChannelData(this.dialog.pointInfo);
		dialog.cancel();
	}
}
