/*
 * Reacts to LoginFragment's release-server radio button. Unchecking it does nothing, and the
 * App.devServer test keeps a repeated check from rebuilding the API client.
 */
package tac.com.m2m.fragment;

import android.widget.CompoundButton;

import tac.com.m2m.App;

class DevServerOffListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    DevServerOffListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches away from the dev server when checked, if it is selected.
        if (isChecked && App.devServer)
            fragment.setDevServer(false);
    }
}
