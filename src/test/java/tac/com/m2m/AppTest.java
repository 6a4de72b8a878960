package tac.com.m2m;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tac.m2m.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import host.Host;
import stub.backend.StubBackend;
import tac.com.m2m.activity.MainTVActivity;

/**
 * Base of the app's tests: the stand-in backend with one account of three channels, the app
 * started from its launcher activity, and the remote's keys.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String USER = "viewer@example.com";
    protected static final String PASSWORD = "secret123";

    protected ActivityController<MainTVActivity> controller;
    protected MainTVActivity activity;

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // statics outlive a test, a process does not: end the last test's socket and session, and
        // drop the singletons that its Application made
        App.logout();
        clear(tac.com.m2m.sync.SyncService.class, "adapter");
        clear(tac.com.m2m.socket.SocketManager.class, "instance");
        clear(android.support.v4.content.LocalBroadcastManager.class, "mInstance"); // with the receivers of screens left open
        StubBackend.start();
        StubBackend.reset();
        StubBackend.addUser(USER, PASSWORD);
        for (int id = 1; id <= 3; id++) {
            StubBackend.addChannel(id, "Channel " + id, "About channel " + id);
            StubBackend.grantChannels(USER, id);
        }
    }

    private static void clear(Class<?> type, String staticField) throws ReflectiveOperationException {
        java.lang.reflect.Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Closes the last test's screen, so that its receivers and retries do not reach the next test. */
    @After
    public void closeApp() {
        if (controller != null) {
            if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                controller.pause().stop();
            }
            controller.destroy();
        }
    }

    protected MainTVActivity startApp() {
        controller = Robolectric.buildActivity(MainTVActivity.class).setup();
        activity = controller.get();
        Host.settle(300);
        return activity;
    }

    /** Starts the app with the account that an earlier login stored. */
    protected MainTVActivity startWithStoredAccount() {
        App app = App.getInstance();
        AccountManager.get(app).addAccountExplicitly(
                new Account(USER, app.getString(R.string.account_type)), PASSWORD, null);
        app.onCreate(); // the next start of the app's process finds the account
        return startApp();
    }

    /** The fragment that the main screen shows. */
    protected static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    /** Types the name and password on the login screen and presses login. */
    protected static void typeLogin(Activity activity, String name, String password) {
        ((EditText) view(activity, R.id.et_username)).setText(name);
        ((EditText) view(activity, R.id.et_password)).setText(password);
        view(activity, R.id.btn_login).performClick();
    }

    /** Logs in from the login screen and waits for the TV screen with its channels playing. */
    protected void login() {
        typeLogin(activity, USER, PASSWORD);
        waitFor(() -> screen(activity) instanceof tac.com.m2m.fragment.TVFullScreenTVFragment, "the TV screen");
    }

    protected static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Host.settle(100);
    }

    protected static void waitFor(java.util.function.BooleanSupplier condition, String what) {
        if (!Host.waitFor(condition, 30000)) {
            throw new AssertionError("timed out waiting for " + what);
        }
    }
}
