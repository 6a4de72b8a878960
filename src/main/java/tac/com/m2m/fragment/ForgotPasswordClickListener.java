/*
 * Opens a new forgot-password dialog, tagged "forgot_pwd_tag", on the LoginFragment's fragment
 * manager each time the view is clicked.
 */
package tac.com.m2m.fragment;

import android.view.View;

import tac.com.m2m.dialog.ForgotPasswordDialog;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgotPasswordClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordDialog dialog = ForgotPasswordDialog.newInstance();
        dialog.show(fragment.getFragmentManager(), "forgot_pwd_tag");

    }
}
