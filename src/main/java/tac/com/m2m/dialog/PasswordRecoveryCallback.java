/*
 * Receives the result of the password recovery request for ForgotPasswordSubmitListener and
 * reaches the fragment dialog through that listener. On success it hides progress, closes the
 * input dialog and shows a confirmation. On failure it shows an error but leaves the input dialog
 * open for another try.
 */
package tac.com.m2m.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tac.m2m.tv.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class PasswordRecoveryCallback implements Callback<Object> {

    final ForgotPasswordSubmitListener parent;
    final MaterialDialog materialDialog;

    PasswordRecoveryCallback(ForgotPasswordSubmitListener parent, MaterialDialog materialDialog) {
        this.parent = parent;
        this.materialDialog = materialDialog;
    }

    @Override
    public void success(Object o, Response response) {
        parent.dialog.dismissProgress();
        materialDialog.dismiss();
        OkDialog.newInstanceById(parent.dialog, R.string.success, R.string.password_sent_to_email)
                .show(parent.dialog.getFragmentManager(), "problem");
    }

    @Override
    public void failure(RetrofitError error) {
        // The error dialog is shown before progress is hidden, the reverse of the order used on
        // success.
        OkDialog.newInstanceById(parent.dialog, R.string.error, R.string.password_recovery_error)
                .show(parent.dialog.getFragmentManager(), "problem");
        parent.dialog.dismissProgress();
    }
}
