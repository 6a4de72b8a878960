/*
 * Asks for input in a MaterialDialog with the forgot_pwd layout and OK and Cancel buttons, handled
 * by ForgotPasswordSubmitListener and ForgotPasswordCancelListener. A separate indeterminate
 * progress dialog is built alongside it and shown or hidden through showProgress and
 * dismissProgress.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tac.m2m.tv.R;

public class ForgotPasswordDialog extends DialogFragment {

    private MaterialDialog progressDialog;
    EditText inputField;

    /**
     * Create new instance of forgot password dialog.
     */
    public static ForgotPasswordDialog newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordDialog fragment = new ForgotPasswordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.please_wait)
                .progress(true, 0).build();

        // autoDismiss(false) keeps the dialog open after a button press, so the listeners decide
        // when it closes.
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.forgot_pass_dialog_title)
                .cancelable(true)
                .customView(R.layout.forgot_pwd, false)
                .positiveText(android.R.string.ok).autoDismiss(false).negativeText(android.R.string.cancel)
                .onPositive(new ForgotPasswordSubmitListener(this))
                .onNegative(new ForgotPasswordCancelListener(this))
                .build();
    }
    /**
     * Both progress methods need onCreateDialog to have run first, since that is where
     * progressDialog is created.
     */
    final void dismissProgress() {
        progressDialog.dismiss();
    }

    final void showProgress() {
        progressDialog.show();
    }
}
