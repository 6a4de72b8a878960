package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tac.m2m.tv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import host.Host;
import host.SyncingContentResolver;
import stub.backend.StubBackend;
import tac.com.m2m.dialog.ChannelTVGuideDialog;
import tac.com.m2m.fragment.RegistrationFragment;
import tac.com.m2m.fragment.showchannel.ShowChannelFragment;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.DynamicContentActivity;
import tac.com.m2m.tablet.activity.RecordedPlayerActivity;

/** J22: the entry points that nothing in the app starts, registration and the channel guide dialog. */
public class EntryPointsTest extends AppTest {

    private static ChannelInfo channel(int id) {
        return new ChannelInfo(id, "Channel " + id, "https://live.videoservice.example/hls/" + id + "/index.m3u8",
                "About channel " + id, "", id + ".png");
    }

    /** Waits for a dialog showing the text (the progress dialog shows first). */
    private static void waitForDialog(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), "the dialog " + text);
    }

    private static void register(FragmentActivity screen, String email, String password) {
        ((EditText) view(screen, R.id.et_email)).setText(email);
        ((EditText) view(screen, R.id.et_password)).setText(password);
        view(screen, R.id.btn_register).performClick();
    }

    @Test
    public void registrationCreatesAnAccountThatLogsIn() {
        Intent intent = new Intent().putExtra("SOURCE_FRAGMENT_CLASS", RegistrationFragment.class);
        FragmentActivity screen = Robolectric.buildActivity(DynamicContentActivity.class, intent).setup().get();
        register(screen, "new@example.com", "fresh123");
        waitForDialog(screen.getString(R.string.account_created_success));

        startApp();
        typeLogin(activity, "new@example.com", "fresh123");
        waitFor(() -> screen(activity) instanceof tac.com.m2m.fragment.TVFullScreenTVFragment, "the TV screen");
    }

    @Test
    public void registrationRefusesAnEmptyFieldAndAnExistingUser() {
        Intent intent = new Intent().putExtra("SOURCE_FRAGMENT_CLASS", RegistrationFragment.class);
        FragmentActivity screen = Robolectric.buildActivity(DynamicContentActivity.class, intent).setup().get();
        register(screen, USER, "");
        assertNotNull(((EditText) view(screen, R.id.et_password)).getError());
        register(screen, USER, "other123");
        waitForDialog(screen.getString(R.string.error_user_exists));
    }

    @Test
    public void recordedPlayerPlaysTheChannelOfItsIntent() {
        startApp();
        login();
        controller.pause().stop(); // as the system does with the activity beneath the one it starts
        Intent intent = new Intent().putExtra("channel", channel(2));
        RecordedPlayerActivity player = Robolectric.buildActivity(RecordedPlayerActivity.class, intent).setup().get();
        waitFor(() -> view(player, R.id.shutter).getVisibility() == View.GONE
                && view(player, R.id.switch_channel_progress).getVisibility() == View.GONE, "the channel playing");
        ShowChannelFragment video = (ShowChannelFragment) player.getCurrentFragment().getChildFragmentManager()
                .findFragmentById(R.id.fl_video_content);
        assertEquals(2, video.getChannelId());
    }

    @Test
    public void channelGuideDialogListsTheChannelsProgrammes() throws Exception {
        long hour = 3600_000L;
        long now = System.currentTimeMillis();
        StubBackend.addProgramme(1, now, now + hour, "Morning news", "The news");
        StubBackend.addProgramme(2, now - hour, now + hour, "Long film", "A film");
        StubBackend.addProgramme(2, now + hour, now + 2 * hour, "Late show", "A show");
        startApp();
        login();
        SyncingContentResolver.awaitSyncs(30);
        ChannelTVGuideDialog dialog = new ChannelTVGuideDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putParcelable("channel", channel(2));
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "guide");
        waitFor(() -> dialog.getDialog() != null
                && ((ListView) dialog.getDialog().findViewById(R.id.lv_channel_schedule)).getCount() == 2, "the schedule");
        Host.settle(100);
        List<String> texts = Host.texts(dialog.getDialog().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Long film") && texts.contains("Late show") && !texts.contains("Morning news"));
    }
}
