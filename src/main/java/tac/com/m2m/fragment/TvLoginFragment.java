/*
 * TV variant of the login screen, built on LoginFragment with its own layout and a settings
 * button. The button's label carries the app's text span, and the button is hidden when e_2.c()
 * returns false. A successful login notifies the host through StateListener when it implements
 * one. onResult closes the auth controller's dialog and, on a false result, runs the login click
 * again.
 */
package tac.com.m2m.fragment;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import c.a.a.a.e_2;

import tac.com.m2m.App;
import tac.com.m2m.callback.StateListener;

public class TvLoginFragment extends LoginFragment {

    @InjectView(R.id.btn_settings)
    protected Button mSettingsBtn;

    private StateListener activityCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host without StateListener is accepted, leaving activityCallback null; the login then
        // ends as LoginFragment's does.
        if (activity instanceof StateListener) {
            activityCallback = (StateListener) activity;
        }
    }

    @Override
    public void onDetach() {
        activityCallback = null;
        super.onDetach();
    }

    @Override
    protected void setupLoginButton() {
        super.setupLoginButton();
        mLoginBtn.setOnFocusChangeListener(new LoginFocusChangeListener(this));
        mSettingsBtn.setText(buildSettingsTitle(getString(R.string.btn_settings_title)));
        mSettingsBtn.setOnClickListener(new SettingsClickListener(this));
        if (!e_2.c()) {
            mSettingsBtn.setVisibility(View.GONE);
        }
    }

    private Spannable buildSettingsTitle(String text) {
        Spannable spanText = new SpannableString(text);
        // The span covers the whole string, and SPAN_EXCLUSIVE_INCLUSIVE also stretches it over
        // any text appended at the end.
        spanText.setSpan(App.getTextSpan(), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanText;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tv_login_fragment;
    }

    @Override
    protected void launchMainActivity() {
        // The host callback takes over when present; without one, LoginFragment's own launch runs.
        if (activityCallback != null) {
            activityCallback.onLoggedIn();
        } else {
            super.launchMainActivity();
        }
    }


    @Override
    public void onResult(boolean result) {
        mAuthController.dismissDialog(getFragmentManager());
        if (!result) {
            // Reuses the login button's click listener, so the retry follows the same path as a
            // user press.
            mLoginClickListener.onClick(mLoginBtn);
        }
    }
}
