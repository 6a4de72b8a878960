/*
 * Runs when the password dialog for the dialog's access point appears and installs a
 * PasswordClickListener on its positive button, so a press checks the password before any connect.
 * The dialog, the password field and its layout stay in package-visible fields for that listener.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class PasswordDialogShowListener implements DialogInterface.OnShowListener {
	final WifiSettingsAddInfoDialog dialog;
	final AlertDialog alertDialog;
    final EditText passwordField;
    final TextInputLayout passwordLayout;

    PasswordDialogShowListener(WifiSettingsAddInfoDialog dialog, AlertDialog alertDialog, EditText passwordField, TextInputLayout passwordLayout) {
		this.dialog = dialog;
        this.alertDialog = alertDialog;
        this.passwordField = passwordField;
        this.passwordLayout = passwordLayout;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new PasswordClickListener(this, dialog));

	}

}
