/*
 * Runs when the add-network dialog appears and attaches an AddNetworkClickListener to its positive
 * button. The dialog, its fields and its input layouts are kept in package-visible fields so that
 * listener can read them and mark errors on them.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class AddNetworkShowListener implements DialogInterface.OnShowListener {
	final WifiSettingsAddInfoDialog dialog;
	final AlertDialog alertDialog;
    final EditText passwordField;
    final EditText ssidField;
    final TextInputLayout ssidLayout;
    final TextInputLayout passwordLayout;

    AddNetworkShowListener(WifiSettingsAddInfoDialog dialog, AlertDialog alertDialog, EditText passwordField, EditText ssidField, TextInputLayout ssidLayout, TextInputLayout passwordLayout) {
		this.dialog = dialog;
        this.alertDialog = alertDialog;
        this.passwordField = passwordField;
        this.ssidField = ssidField;
        this.ssidLayout = ssidLayout;
        this.passwordLayout = passwordLayout;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// Setting the button's own click listener replaces the alert dialog's automatic dismiss,
		// so invalid input keeps the dialog open.
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new AddNetworkClickListener(this, dialog));
	}
}
