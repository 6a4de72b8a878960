/*
 * Shows the login screen full-screen. The content is a LoginFragment set up from the launching
 * intent's extras, and the toolbar is hidden. Any later intent sent to the running activity makes
 * that fragment show an authentication error.
 */
package tac.com.m2m.tablet.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.fragment.LoginFragment;
import tac.com.m2m.navigation.ContentActivity;

public class BaseLoginActivity extends ContentActivity {
    @Override protected Fragment createFragment() {
        final LoginFragment loginFragment = new LoginFragment();
        loginFragment.setArguments(getIntent().getExtras());
        return loginFragment;
    }

    @Override protected void onToolbarReady(final Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Every new intent is treated as an auth failure. The cast only succeeds while fragment holds
     * a LoginFragment.
     */
    @Override protected void onNewIntent(Intent intent) {
        ((LoginFragment) fragment).showAuthError();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_tool_container;
    }
}
