package tac.com.m2m.dialog;

class ForgotPasswordCancelListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final ForgotPasswordDialog dialog;

    ForgotPasswordCancelListener(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        // This dismisses the dialog passed to the callback, not the ForgotPasswordDialog field.
        dialog.dismiss();
    }
}
