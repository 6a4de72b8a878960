/*
 * Closes the forgot-password material dialog from its cancel button; no recovery request is sent.
 */
package tac.com.m2m.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ForgotPasswordCancelListener implements MaterialDialog.SingleButtonCallback {

    final ForgotPasswordDialog dialog;

    ForgotPasswordCancelListener(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The parameter named dialog is the MaterialDialog passed in and hides the field, so the
        // field is not used here.
        dialog.dismiss();
    }
}
