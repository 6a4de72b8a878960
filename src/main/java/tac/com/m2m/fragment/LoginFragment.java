/*
 * Login screen: initContentView connects the injected views to their handlers. A login click goes
 * to LoginClickListener together with the two text fields and a LoginFragmentCallback. The dev and
 * release radio buttons change App's server switches through setDevServer, and broadcast action
 * handlers deal with the authentication result and the device limit. Subclasses can replace
 * setupLoginButton.
 */
package tac.com.m2m.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.activity.MainTVActivity;
import tac.com.m2m.controller.BuyStreamDialogController;
import tac.com.m2m.controller.DialogController;
import tac.com.m2m.dialog.OkDialog;
import tac.com.m2m.e.login.LoginClickListener;
import tac.com.m2m.listener.BooleanListener;

/**
 * Login form: name, password, the server switch and forgot password. The result of a login
 * arrives as the "authentication" broadcast, the device limit as its own broadcast.
 */
public class LoginFragment extends BaseFragment implements BooleanListener {
    public static final String TAG = LoginFragment.class.getSimpleName();

    @InjectView(R.id.btn_login)
    protected Button mLoginBtn;
    @InjectView(R.id.et_username)
    protected EditText mUsernameEdit;
    @InjectView(R.id.et_password)
    protected EditText mPasswordEdit;
    @InjectView(R.id.rb_dev_server_on)
    protected CompoundButton mDevServerOn;
    @InjectView(R.id.rb_dev_server_off)
    protected CompoundButton mDevServerOff;
    @InjectView(R.id.tv_forgot_password)
    protected View mForgotPassword;

    protected LoginClickListener mLoginClickListener;
    protected DialogController mAuthController;

    @Override
    protected int getLayoutResId() {
        return R.layout.tv_login_fragment;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initContentView(inflater, view, savedInstanceState);
        mAuthController = new BuyStreamDialogController();
        // The action strings must match the broadcast actions exactly, spaces included.
        addActionHandler("authentication", new AuthorizationHandler(this));
        addActionHandler("devices connection limit exceeded", new DeviceLimitHandler(this));
        mForgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
        // The radio buttons are checked before their listeners are set, so restoring the current
        // state does not call setDevServer.
        mDevServerOn.setChecked(App.devServer);
        mDevServerOff.setChecked(!App.devServer);
        mDevServerOn.setOnCheckedChangeListener(new DevServerOnListener(this));
        mDevServerOff.setOnCheckedChangeListener(new DevServerOffListener(this));
        // It is given the EditText views rather than their text, since nothing is typed yet when
        // the view is built.
        mLoginClickListener = new LoginClickListener(getActivity(), mUsernameEdit, mPasswordEdit,
                new LoginFragmentCallback(this));
        setupLoginButton();
    }

    /**
     * Protected so that a subclass can attach the login click handler differently.
     */
    protected void setupLoginButton() {
        mLoginBtn.setOnClickListener(mLoginClickListener);
    }

    /**
     * The login is done: the main screen takes over from this host.
     */
    protected void launchMainActivity() {
        startActivity(new Intent(getActivity(), MainTVActivity.class));
        // finish removes this host from the back stack, so Back from the main screen does not
        // return to the login.
        getActivity().finish();
    }

    public void showAuthError() {
        OkDialog.newInstanceById(this, R.string.error, R.string.autorize_error)
                .show(getFragmentManager(), "");
    }

    /**
     * Chooses the dev (staging) or the release servers (REST, socket, images) for the next login.
     */
    void setDevServer(boolean enabled) {
        App.devServer = enabled;
        App.devMode = enabled;
        // All five of these flags follow the one choice; newServer is left unchanged.
        App.debug = App.isDev = App.useDevServer = enabled;
        // Must come last: resetApi reads App.devMode, which is set just above.
        App.resetApi();
    }

    @Override
    public void onResult(boolean result) {
        // The dialog is dismissed whatever the result is.
        mAuthController.dismissDialog(getFragmentManager());
    }
}
