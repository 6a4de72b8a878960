package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tac.m2m.tv.R;

import org.junit.Test;

import host.Host;

import stub.backend.StubBackend;
import tac.com.m2m.dialog.OkDialog;
import tac.com.m2m.fragment.TvLoginFragment;

public class LoginTest extends AppTest {

    @Test
    public void loginOpensTheTvScreenWithTheDeviceActivated() {
        startApp();
        login();
        assertEquals(1, StubBackend.devices().size());
        assertEquals(USER, StubBackend.devices().get(0).email());
        assertTrue(App.getSession().isConnected());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndTheNextLoginWorks() {
        startApp();
        typeLogin(activity, USER, "wrong");
        assertEquals(activity.getString(R.string.autorize_wrong_login_password_error), okDialogText());
        assertTrue(screen(activity) instanceof TvLoginFragment);
        assertNull(App.getSession());
        assertTrue(StubBackend.devices().isEmpty());

        okDialog().getActionButton(DialogAction.POSITIVE).performClick();
        login(); // the account of the failed try is replaced by the right one
    }

    @Test
    public void emptyFieldShowsItsMessage() {
        startApp();
        typeLogin(activity, "", PASSWORD);
        assertEquals("Field is empty!", ((EditText) view(activity, R.id.et_username)).getError().toString());
        typeLogin(activity, USER, "");
        assertEquals("Field is empty!", ((EditText) view(activity, R.id.et_password)).getError().toString());
        Host.settle(300);
        assertTrue(screen(activity) instanceof TvLoginFragment);
        assertNull(App.account);
    }

    @Test
    public void withoutNetworkTheLoginSaysSo() {
        startApp();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        typeLogin(activity, USER, PASSWORD);
        assertEquals(activity.getString(R.string.autorize_no_internet_error), okDialogText());
        assertTrue(screen(activity) instanceof TvLoginFragment);
    }

    @Test
    public void forgotPasswordSendsToAKnownEmailOnly() {
        startApp();
        view(activity, R.id.tv_forgot_password).performClick();
        Host.settle(100);
        MaterialDialog form = (MaterialDialog) dialog("forgot_pwd_tag").getDialog();
        EditText email = form.getCustomView().findViewById(R.id.forgoten_email);

        form.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(activity.getString(R.string.empty_email), email.getError().toString());

        email.setText("nobody@example.com");
        form.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(activity.getString(R.string.password_recovery_error), okDialogText());
        assertTrue(form.isShowing());

        okDialog().getActionButton(DialogAction.POSITIVE).performClick();
        email.setText(USER);
        form.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(activity.getString(R.string.password_sent_to_email), okDialogText());
        assertFalse(form.isShowing());
    }

    private DialogFragment dialog(String tag) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && tag.equals(f.getTag()) && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The shown OK dialog. */
    private MaterialDialog okDialog() {
        waitFor(() -> dialog("") instanceof OkDialog || dialog("problem") instanceof OkDialog, "the OK dialog");
        DialogFragment ok = dialog("") instanceof OkDialog ? dialog("") : dialog("problem");
        return (MaterialDialog) ok.getDialog();
    }

    private String okDialogText() {
        return okDialog().getContentView().getText().toString();
    }
}
