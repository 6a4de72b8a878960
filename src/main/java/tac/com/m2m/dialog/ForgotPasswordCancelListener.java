package tac.com.m2m.dialog;

class ForgotPasswordCancelListener implements com.afollestad.materialdialogs.v {

    final ForgotPasswordDialog dialog;

    ForgotPasswordCancelListener(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c_2 action) {
        // This dismisses the dialog passed to the callback, not the ForgotPasswordDialog field.
        dialog.dismiss();
    }
}
