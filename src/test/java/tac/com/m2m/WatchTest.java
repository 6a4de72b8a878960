/*
 * Drives the TV screen through keys, the drawer and the info key, and checks what it plays and
 * shows. Each test logs in with watch and then waits with waitPlaying until the channel title, the
 * player fragment's channel id and the hidden shutter, spinner and error all agree. player()
 * reaches the fragment inside the video container of the current screen. Backend state such as
 * revoked channels, programmes and token intervals is set on StubBackend before the action it
 * should affect.
 */
package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import host.Host;
import host.SyncingContentResolver;
import stub.backend.StubBackend;
import tac.com.m2m.dialog.ProgramDialog;
import tac.com.m2m.fragment.showchannel.ShowChannelFragment;

/** Watching a channel (J4), changing channel (J5) and the info overlay (J6) on the TV screen. */
public class WatchTest extends AppTest {

    /** Logs in and gives the player its surface, as the window does once the TV screen shows. */
    private void watch() {
        startApp();
        login();
    }

    private String text(int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** The channel's title is on the screen and the player plays its stream: spinner, shutter and error gone. */
    private void waitPlaying(int channel) {
        // All five conditions are checked together on each pass of the looper, so a title that
        // updates before the stream starts does not end the wait.
        waitFor(() -> ("Channel " + channel).equals(text(R.id.tv_channel_title))
                && ((ShowChannelFragment) player()).getChannelId() == channel
                && view(activity, R.id.shutter).getVisibility() == View.GONE
                && !view(activity, R.id.switch_channel_progress).isShown()
                && !view(activity, R.id.tv_channel_error_msg).isShown(), "channel " + channel + " playing");
    }

    private Fragment player() {
        return screen(activity).getChildFragmentManager().findFragmentById(R.id.fl_video_content);
    }

    @Test
    public void afterLoginTheFirstChannelPlays() {
        watch();
        waitPlaying(1);
        waitFor(() -> ((ImageView) view(activity, R.id.iv_logo)).getDrawable() != null, "the channel's logo");
        // By the time the first channel plays, it is already stored as the saved channel id.
        assertEquals(1, M2MAppImpl.getSavedChannelId());
    }

    @Test
    public void keysDigitsAndTheDrawerChangeChannelAndTheLastOnePlaysAtNextStart() {
        watch();
        waitPlaying(1);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitPlaying(2);
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
        // The test does not wait between these two presses; only the final channel, 3, is checked.
        press(activity, KeyEvent.KEYCODE_PAGE_DOWN);
        waitPlaying(3); // wraps past the first

        press(activity, KeyEvent.KEYCODE_2); // then the entry times out
        // A single digit shows as that digit followed by two dashes for the places still open.
        assertEquals("2--", text(R.id.tv_channel_number));
        waitPlaying(2);
        press(activity, KeyEvent.KEYCODE_PAGE_UP);
        waitPlaying(3);
        // Three digits, 0, 0 and 2, spell channel 2 with its leading zeros.
        press(activity, KeyEvent.KEYCODE_0);
        press(activity, KeyEvent.KEYCODE_0);
        press(activity, KeyEvent.KEYCODE_2);
        waitPlaying(2);

        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        // 500 ms of drawn frames let the drawer's slide finish before its list is read, and the
        // list holds one row per channel, three here.
        Host.frames(activity, 500); // the drawer slides in
        ListView list = view(activity, R.id.drawer_menu_list);
        assertTrue(list.isShown());
        assertEquals(3, list.getCount());
        // Clicking the first row selects channel 1 and closes the drawer, which is again given 500
        // ms of frames before it is checked as hidden.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitPlaying(1);
        Host.frames(activity, 500);
        assertFalse(list.isShown());
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitPlaying(2);

        // Destroying the activity and starting again shows that the last channel chosen, 2, is the
        // one that plays at the next start.
        controller.pause().stop().destroy();
        startApp();
        waitPlaying(2);
    }

    @Test
    public void infoShowsNowAndNextThenTheProgrammeWhichHidesItself() throws Exception {
        long now = System.currentTimeMillis();
        // Channel 2 gets one programme that runs from ten minutes ago to ten minutes ahead, and
        // the programme that follows it.
        StubBackend.addProgramme(2, now - 600_000, now + 600_000, "Morning news", "The news");
        StubBackend.addProgramme(2, now + 600_000, now + 1_200_000, "Weather", "The weather");
        watch();
        waitPlaying(1);
        // The programmes reach the app through a sync, which is awaited before the channel change
        // that shows them.
        SyncingContentResolver.awaitSyncs(10);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT); // a new channel shows its now and next
        waitFor(() -> "Morning news".equals(text(R.id.tv_program_name))
                && "Weather".equals(text(R.id.tv_program_name_next)), "now and next");
        View panel = view(activity, R.id.rl_bottom_layout);
        press(activity, KeyEvent.KEYCODE_INFO); // the panel gives way to the programme
        waitFor(() -> ProgramDialog.findInstance(activity.getSupportFragmentManager()) != null, "the programme");
        // The programme dialog shows the title in capitals, and the shown texts of its window are
        // searched for it.
        assertTrue(Host.texts(ProgramDialog.findInstance(activity.getSupportFragmentManager())
                .getDialog().getWindow().getDecorView()).contains("MORNING NEWS"));
        // This cycle checks an order: the panel slides down (positive translation) while the
        // dialog shows, and then the dialog hides without a key.
        waitFor(() -> panel.getTranslationY() > 0, "the panel to slide out");
        waitFor(() -> ProgramDialog.findInstance(activity.getSupportFragmentManager()) == null, "the programme to hide");
        press(activity, KeyEvent.KEYCODE_INFO); // the cycle starts again with the panel
        waitFor(() -> panel.getTranslationY() == 0, "now and next again");
        press(activity, KeyEvent.KEYCODE_DPAD_UP); // the drawer opens and the panel gives way
        waitFor(() -> panel.getTranslationY() > 0, "the panel to slide out for the drawer");
        press(activity, KeyEvent.KEYCODE_INFO); // the drawer closes and the cycle starts again with the panel
        waitFor(() -> panel.getTranslationY() == 0, "now and next after the drawer");
    }

    @Test
    public void aRefusedChannelShowsTheServersTextAndAFailingStreamItsError() {
        watch();
        waitPlaying(1);
        // Channel 2 is taken from the test account, so moving right to it brings the server's
        // refusal text instead of a stream.
        StubBackend.revokeChannels(USER, 2);
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> view(activity, R.id.tv_channel_error_msg).isShown(), "the error");
        assertEquals("channel is not available", text(R.id.tv_channel_error_msg));
        assertFalse(view(activity, R.id.switch_channel_progress).isShown());

        StubBackend.setTokenInterval(0); // every stream token has expired when the stream is asked for
        // Moving right again, to channel 3, asks for a stream whose token has already expired; the
        // screen must show the app's own try-later string and no spinner.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> activity.getString(R.string.error_loading_channel_try_later).equals(text(R.id.tv_channel_error_msg)),
                "the stream error");
        assertFalse(view(activity, R.id.switch_channel_progress).isShown());
    }

    @Test
    public void theTokenIsRenewedBeforeItEndsOnTheRunningPlayer() {
        StubBackend.setTokenInterval(2);
        watch();
        waitPlaying(1);
        // The player object is captured by reflection and the value of i.o.a is noted. The test
        // then waits up to 2000 ms for that value to change and checks that the fragment still
        // holds the same player object, so renewal must not rebuild the player.
        Object player = ReflectionHelpers.getField(player(), "player");
        Object applied = com.google.android.exoplayer.i.o.a;
        assertTrue("a new token before the old one ends", Host.waitFor(() -> com.google.android.exoplayer.i.o.a != applied, 2000));
        assertSame(player, ReflectionHelpers.getField(player(), "player"));
        waitPlaying(1);
    }
}
