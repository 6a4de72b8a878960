/*
 * Shows a TvLoginFragment as the screen content and passes the launching intent's extras to it as
 * fragment arguments; the empty onBackPressed keeps Back from closing the screen.
 */
package tac.com.m2m.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import tac.com.m2m.fragment.TvLoginFragment;
import tac.com.m2m.tablet.activity.BaseLoginActivity;

public class LoginActivity extends BaseLoginActivity {


    @Override
    protected Fragment createFragment() {
        TvLoginFragment fragment = new TvLoginFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // never call super here
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
