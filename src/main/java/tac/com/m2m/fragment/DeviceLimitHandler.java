/*
 * Handles the device-limit broadcast for a LoginFragment. It hides the fragment's progress and
 * passes the broadcast's "token" extra to the fragment's auth controller, which shows its dialog.
 */
package tac.com.m2m.fragment;

import android.content.Intent;
import android.util.Log;

import tac.com.m2m.navigation.ContentReceiverCallback;

class DeviceLimitHandler implements ContentReceiverCallback {
    final LoginFragment fragment;

    DeviceLimitHandler(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        Log.d(LoginFragment.TAG, "DeviceLimit");
        // Any exception from hiding progress or showing the dialog is logged and swallowed, so
        // receiving the broadcast never throws.
        try {
            fragment.hideProgress();
            fragment.mAuthController.showDialog(fragment.getFragmentManager(), intent.getStringExtra("token"));
        } catch (Exception e) {
            Log.e(LoginFragment.TAG, "DeviceLimit " + e.toString(), e);
        }
    }
}
