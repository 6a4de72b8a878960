/*
 * Reacts to an authorization-result broadcast for a LoginFragment. Progress is hidden first in
 * every case. On success the fragment launches its main activity; on failure an error dialog is
 * shown and the app's authentication state is reset.
 */
package tac.com.m2m.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.dialog.OkDialog;
import tac.com.m2m.navigation.ContentReceiverCallback;

class AuthorizationHandler implements ContentReceiverCallback {
    final LoginFragment fragment;

    AuthorizationHandler(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onBroadcastReceived(String intentAction, Intent intent) {
        // A missing "status" extra reads as false, so it is treated as a failed authorization.
        final boolean autorizated = intent.getBooleanExtra("status", false);
        Log.d(LoginFragment.TAG, "onAutorizated " + autorizated);
        fragment.hideProgress();
        if (!autorizated) {
            final String descriptionMessage = intent.getStringExtra("description");
            // The "description" extra can be a ready message string or a string resource id. The
            // string form is tried first. An int of -1, which is also what an absent extra yields,
            // falls back to the generic authorization error text.
            if (!TextUtils.isEmpty(descriptionMessage)) {
                OkDialog.newInstance(fragment, fragment.getString(R.string.error),
                        descriptionMessage)
                        .show(fragment.getFragmentManager(), "");
            } else {
                int description = intent.getIntExtra("description", -1);
                if (description == -1) {
                    description = R.string.autorize_error;
                }
                OkDialog.newInstance(fragment, fragment.getString(R.string.error),
                        fragment.getString(description))
                        .show(fragment.getFragmentManager(), "");
            }
            // Runs after either failure dialog, so every failed attempt clears the stored
            // authentication.
            App.resetAuth();
        } else {
            fragment.launchMainActivity();
        }
    }
}
