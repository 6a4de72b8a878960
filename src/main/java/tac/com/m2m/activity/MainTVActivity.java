/*
 * Swaps one content fragment between a login screen and a full-screen TV screen and records the
 * current one in mode, which survives re-creation through the instance state. App.session decides
 * the first screen, and login, logout and hide callbacks later swap it through showFragment. Most
 * listener callbacks, such as loading, messages, selection, channel data, retry and results, are
 * forwarded to the current fragment through a cast. Key and Back events go to the fragment first,
 * and the activity's own handling runs only when the fragment declines them.
 */
package tac.com.m2m.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import c.a.a.a.b_2;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.callback.GuideScreenListener;
import tac.com.m2m.callback.OnLoadedListener;
import tac.com.m2m.callback.StateListener;
import tac.com.m2m.callback.VisibilityListener;
import tac.com.m2m.listener.BooleanListener;
import tac.com.m2m.controller.MetroUiMigration;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.fragment.TVFullScreenTVFragment;
import tac.com.m2m.fragment.TvLoginFragment;
import tac.com.m2m.navigation.NavigationDrawerCallbacks;
import tac.com.m2m.security.PlayerType;
import tac.com.m2m.tablet.activity.MainTVActivityBase;

public class MainTVActivity extends MainTVActivityBase
        implements DialogInterface.OnKeyListener, OnLoadedListener, BooleanListener, StateListener, VisibilityListener,
        GuideScreenListener, NavigationDrawerCallbacks {

    public static final String className = MainTVActivity.class.getName();
    /**
     * Current screen. It is set by createFragmentForState, onContentReady, showLoginScreen and
     * onLoggedIn, and is saved under the key "state".
     */
    private ScreenMode mode;


    @Override
    protected Fragment createFragment() {
        return createFragmentForState();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both steps run on every creation, including re-creation after a configuration change.
        new MetroUiMigration().migrate();
        initTracking();
    }


    private void initTracking() {
        new b_2().a(this);
    }


    @Override
    public void onLoaded() {
        // Shows the login screen but leaves mode unchanged; showLoginScreen, by contrast, also
        // sets mode to LOGIN.
        showFragment(new TvLoginFragment());
    }

    @Override
    public void onDrawerItemSelected(int position) {
        // Only the TV fragment uses the drawer position, which it receives as progress; with any
        // other fragment the selection is ignored.
        if (fragment instanceof TVFullScreenTVFragment) {
            ((TVFullScreenTVFragment) fragment).onProgress(position);
        }
    }

    @Override
    public void onDrawerSlide(float slideOffset) {
    }


    @Override
    public void onShowLoading() {
        ((BaseFragment) fragment).onShowLoading();
    }


    @Override
    public void onHideLoading() {
        ((BaseFragment) fragment).onHideLoading();
    }

    @Override
    public void onMessage(String message) {
        ((BaseFragment) fragment).onMessage(message);
    }

    @Override
    public void onSelected(int index) {
        ((BaseFragment) fragment).onSelected(index);
    }

    @Override
    public void onShowEmpty() {
        ((BaseFragment) fragment).onShowEmpty();
    }

    @Override
    public void onChannelData(PlayerType type) {
        ((BaseFragment) fragment).onChannelData(type);
    }


    @Override
    public void onRetry() {
        ((BaseFragment) fragment).onRetry();
    }

    @Override
    public void onDone() {
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An enum is Serializable, so mode can be stored directly and read back in
        // onRestoreInstanceState.
        outState.putSerializable("state", mode);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mode = (ScreenMode) savedInstanceState.getSerializable("state");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the key first; the activity default runs only when the fragment
        // returns false. Every key handler here assumes fragment is a BaseFragment,
        // otherwise the cast throws.
        return ((BaseFragment) fragment).handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return ((BaseFragment) fragment).handleKeyUp(keyCode, event)
                || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Dialog keys reach the fragment only when it implements OnKeyListener; returning false
        // lets the dialog apply its default handling.
        return (fragment instanceof DialogInterface.OnKeyListener)
                ? ((DialogInterface.OnKeyListener) fragment).onKey(dialog, keyCode, event)
                : false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tv;
    }

    /**
     * With a session the result is the TV fragment and mode becomes TV; with App.session null it
     * is the login fragment and mode stays at LOGIN, the default set first.
     */
    protected BaseFragment createFragmentForState() {
        Log.d(TvLoginFragment.TAG, "onCreateContentFragment");
        BaseFragment fragment;
        mode = ScreenMode.LOGIN;
        if (App.session != null) {
            mode = ScreenMode.TV;
            fragment = new TVFullScreenTVFragment();
        } else {
            fragment = new TvLoginFragment();
        }
        return fragment;
    }

    @Override
    protected void onContentReady() {
        // Recomputes mode with the same session check as createFragmentForState, so mode matches
        // the session once the content is ready.
        if (App.session != null) {
            mode = ScreenMode.TV;
        } else {
            mode = ScreenMode.LOGIN;
        }
    }


    @Override
    public void onBackPressed() {
        // When the fragment does not consume Back, the back stack is popped instead of calling
        // super, so Back never finishes this activity directly.
        if (!((BaseFragment) fragment).consumesBackPress()) {
            popFragment();
        }
    }

    @Override
    public void onShown() {
        if (fragment instanceof VisibilityListener) {
            ((VisibilityListener) fragment).onShown();
        }
    }

    @Override
    public void onHidden() {
        // The session is logged out before the login screen is shown.
        App.getInstance().logout();
        showLoginScreen();
    }

    private void popFragment() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
        }
    }

    @Override
    public void showLoginScreen() {
        mode = ScreenMode.LOGIN;
        showFragment(new TvLoginFragment());
    }

    @Override
    public void onLoggedOut() {
        showLoginScreen();
    }

    @Override
    public void onLoggedIn() {
        Log.d(TvLoginFragment.TAG, "login");
        showFragment(new TVFullScreenTVFragment());
        // mode is updated after the replace is queued; the commit itself runs asynchronously.
        mode = ScreenMode.TV;
    }

    /**
     * fragment is assigned before the asynchronous commit, so callbacks arriving meanwhile
     * already reach the new fragment. The replace is not added to the back stack.
     */
    private void showFragment(BaseFragment fragment) {
        this.fragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onResult(boolean result) {
        ((BooleanListener) fragment).onResult(result);
    }
}
