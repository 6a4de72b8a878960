/*
 * On click, logs out through App.logout, opens LoginActivity from the drawer's activity, then
 * finishes that activity.
 */
package tac.com.m2m.navigation;

import android.app.Activity;
import android.view.View;

import tac.com.m2m.App;
import tac.com.m2m.activity.LoginActivity;

class LogoutClickListener implements View.OnClickListener {
    final NavigationDrawerFragment fragment;

    LogoutClickListener(NavigationDrawerFragment navigationDrawerFragment) {
        fragment = navigationDrawerFragment;
    }

    @Override public void onClick(View v) {
        logout();
    }

    private void logout() {
        App.logout();
        Activity activity = fragment.getActivity();
        LoginActivity.start(activity);
        // Finishing after the start takes the logged-in screen off the back stack.
        activity.finish();
    }
}
