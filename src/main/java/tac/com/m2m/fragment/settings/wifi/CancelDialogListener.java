/*
 * Cancels the clicked dialog; unlike dismiss, cancel also runs the dialog's OnCancelListener if
 * one is set.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	private final WifiSettingsAddInfoDialog dialog;

	CancelDialogListener(WifiSettingsAddInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
