/*
 * Handles the forgot-password submit button. With no network it shows an error OkDialog. Otherwise
 * it reads the email field from the custom view, validates it and requests password recovery, and
 * PasswordRecoveryCallback handles the response.
 */
package tac.com.m2m.dialog;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.controller.FormValidator;
import tac.com.m2m.util.NetworkUtils;

class ForgotPasswordSubmitListener implements MaterialDialog.SingleButtonCallback {

    final ForgotPasswordDialog dialog;

    ForgotPasswordSubmitListener(ForgotPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final MaterialDialog materialDialog, DialogAction action) {
        // The network is checked first, so no validation error appears while offline.
        if (!NetworkUtils.isNetworkAvailable(App.getContext())) {
            OkDialog.newInstanceById(dialog, R.string.error, R.string.autorize_no_internet_error)
                    .show(dialog.getFragmentManager(), "problem");
        } else {
            View view = materialDialog.getCustomView();
            // The field is stored on the dialog, which then holds the field from the latest
            // submit.
            dialog.inputField = (EditText) view.findViewById(R.id.forgoten_email);

            // When validation fails, nothing is sent and no progress indicator is shown.
            if (FormValidator.validateEmail(dialog.inputField)) {
                App.getApi()
                        .recoverPassword(dialog.inputField.getText()
                                .toString(), new PasswordRecoveryCallback(this, materialDialog));
                // Progress is shown after the request call returns; the callback hides it on both
                // success and failure.
                dialog.showProgress();
            }
        }
    }
}
