/*
 * Reacts to LoginFragment's dev-server radio button. Only checking it matters, and the
 * App.devServer test skips setDevServer, and with it the API rebuild, when nothing would change.
 */
package tac.com.m2m.fragment;

import android.widget.CompoundButton;

import tac.com.m2m.App;

class DevServerOnListener implements CompoundButton.OnCheckedChangeListener {
    final LoginFragment fragment;

    DevServerOnListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches to the dev server when checked, unless it is already selected.
        if (isChecked && !App.devServer)
            fragment.setDevServer(true);
    }
}
