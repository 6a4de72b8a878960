/*
 * Runs the whole app once as a JUnit test, for inspection by hand. It fills the backend and
 * launches the main activity, then applies the optional login, channel refusal and key list from
 * system properties in that order. Finally it writes a screenshot and prints the shown texts. The
 * shown field holds the controller of the current activity, and showStartedActivity replaces it
 * whenever the app has asked for another activity, so every later step works on the activity
 * actually on top.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.annotation.GraphicsMode;

import com.tac.m2m.tv.R;

import java.io.File;
import java.time.Duration;
import java.util.List;

import stub.backend.StubBackend;
import tac.com.m2m.activity.MainTVActivity;

/**
 * The start (README): runs the app under Robolectric, its host here, with the stand-in backend
 * up: the manifest's Application and launcher activity. Writes target/screen.png and prints the
 * texts of its windows. The backend knows the account demo@example.com / demo1234 with three
 * channels and today's programmes.
 * Optional: -Dstart.screen=file.png writes the PNG there; -Dstart.login=name:password types them on the login screen and presses login;
 * -Dstart.keys=MENU,DPAD_RIGHT,... presses those remote keys (KeyEvent names without KEYCODE_);
 * WAIT<seconds> among them lets that much time pass on the app's clock.
 * -Dstart.refuse=N takes channel N from the account after login, so the server refuses to open it.
 * -Dstart.version=N lists the app's package with version code N in the update server's versions.xml.
 * -Dstart.deviceLimit=0 gives the account that many devices (2 without it), so its login meets the device limit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The controller of the activity shown. */
    private ActivityController<? extends Activity> shown;

    @Test
    public void start() throws Exception {
        StubBackend.start();
        StubBackend.addUser("demo@example.com", "demo1234");
        StubBackend.setDeviceLimit("demo@example.com", Integer.getInteger("start.deviceLimit", 2));
        if (Integer.getInteger("start.version") != null) {
            StubBackend.setVersion("tac.com.m2m", Integer.getInteger("start.version"));
        }
        long hour = 3600_000L;
        // Integer division rounds the clock down to the full hour; for example, 10:37 becomes
        // 10:00, so programmes start on hour boundaries.
        long now = System.currentTimeMillis() / hour * hour;
        String[][] demo = {{"News 24", "News around the clock"}, {"Cinema One", "Films"}, {"Sport Live", "Sport"}};
        for (int i = 0; i < demo.length; i++) {
            StubBackend.addChannel(i + 1, demo[i][0], demo[i][1]);
            StubBackend.grantChannels("demo@example.com", i + 1);
            // Each channel gets eight hourly programmes, from two hours before the current hour up
            // to six hours after it, so one programme is always running now.
            for (int h = -2; h < 6; h++) {
                // The hour in each title is counted from the epoch, so it is the UTC hour; with
                // now at 10:00 UTC and h = -2, the title ends "at 8:00".
                StubBackend.addProgramme(i + 1, now + h * hour, now + (h + 1) * hour,
                        demo[i][0] + " at " + ((now / hour + h) % 24) + ":00", "A programme of " + demo[i][0]);
            }
        }

        shown = Robolectric.buildActivity(MainTVActivity.class).setup();
        Activity activity = shown.get();
        Host.settle(1000);

        String login = System.getProperty("start.login", "");
        // Only a value containing a colon logs in. It is split at the first colon, so a password
        // may contain further colons.
        if (login.contains(":")) {
            View root = activity.getWindow().getDecorView();
            ((EditText) root.findViewById(R.id.et_username)).setText(login.substring(0, login.indexOf(':')));
            ((EditText) root.findViewById(R.id.et_password)).setText(login.substring(login.indexOf(':') + 1));
            root.findViewById(R.id.btn_login).performClick();
            // Login gets four seconds for its exchange and then the syncs it requested before the
            // activity it started is taken over.
            Host.settle(4000);
            SyncingContentResolver.awaitSyncs(30);
            activity = showStartedActivity();
        }
        // The refusal is set only after login, so it affects the channels opened later and not the
        // login itself.
        if (Integer.getInteger("start.refuse") != null) {
            StubBackend.revokeChannels("demo@example.com", Integer.getInteger("start.refuse"));
        }
        // An unset property splits into one empty entry, which the blank check skips.
        for (String key : System.getProperty("start.keys", "").split(",")) {
            if (key.trim().startsWith("WAIT")) {
                // time passes without a key
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(
                        Duration.ofSeconds(Long.parseLong(key.trim().substring(4))));
                // WAIT5, for example, moves the looper clock 5 seconds at once, and the looper
                // then runs 500 ms more for whatever that released.
                Host.settle(500);
            } else if (!key.isBlank()) {
                // the key goes to the focused window, as the remote's does
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + key.trim());
                List<View> windows = Host.windows();
                // The last shown window is the top one, a dialog when one is open, and it is given
                // focus so the key reaches its focused view.
                View top = windows.get(windows.size() - 1);
                ((ShadowViewRootImpl) Shadow.extract(top.getViewRootImpl())).callWindowFocusChanged(true);
                top.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                top.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                // Each key gets 1.5 s of looper runs, a switch to any activity it started, and 500
                // ms of drawn frames for slides.
                Host.settle(1500);
                activity = showStartedActivity();
                Host.frames(activity, 500);
            }
        }
        Host.settle(1000);

        File png = new File(System.getProperty("start.screen", "target/screen.png"));
        Host.screenshot(activity, png);
        System.out.println("Screen: " + png.getAbsolutePath());
        List<View> windows = Host.windows();
        // the shown activity's window and the dialogs above it
        for (View window : windows.subList(Math.max(windows.indexOf(activity.getWindow().getDecorView()), 0), windows.size())) {
            for (String text : Host.texts(window)) {
                System.out.println("  " + text);
            }
        }
    }

    /** The system starts the activity that the app asked for, and it is shown. */
    private Activity showStartedActivity() throws ClassNotFoundException {
        Intent started = Shadows.shadowOf(shown.get()).getNextStartedActivity();
        // An intent with no component names no class to build, so the current activity stays, just
        // as when nothing was started.
        if (started == null || started.getComponent() == null) {
            return shown.get();
        }
        // The old controller is paused and stopped but not destroyed, and it is then replaced by
        // the controller of the new activity, built with the same intent.
        shown.pause().stop(); // the one beneath, as the system does
        shown = Robolectric.buildActivity(
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup();
        Activity next = shown.get();
        Host.settle(1000);
        return next;
    }
}
