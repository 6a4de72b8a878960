package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tac.m2m.tv.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.List;

import host.Host;
import stub.backend.StubBackend;
import tac.com.m2m.model.retrofit.ChannelEpg;
import tac.com.m2m.model.retrofit.ChannelEpgModel$$Parcelable;
import tac.com.m2m.model.retrofit.EpgProgramModel;
import tac.com.m2m.model.retrofit.EpgProgramModel$$Parcelable;
import tac.com.m2m.sync.ContentSyncAdapter;

/**
 * J7: the TV guide, from the EPG sync that the TV screen requests at login to the grid, its keys
 * and its empty state.
 */
public class GuideTest extends AppTest {

    private static final long HOUR = 3600_000L;

    /**
     * Gives every channel one-hour programmes "Show <channel>.<hour>" for the current hour and the
     * next ones, leaving out hour gapOfChannel1 of channel 1; logs in and presses GUIDE.
     */
    private ViewGroup openGuide(int hours, int gapOfChannel1) {
        long now = System.currentTimeMillis() / HOUR * HOUR;
        for (int id = 1; id <= 3; id++) {
            for (int h = 0; h < hours; h++) {
                if (id != 1 || h != gapOfChannel1) {
                    StubBackend.addProgramme(id, now + h * HOUR, now + (h + 1) * HOUR, "Show " + id + "." + h, "About show " + h);
                }
            }
        }
        startApp();
        login();
        press(activity, KeyEvent.KEYCODE_GUIDE);
        ViewGroup table = view(activity, R.id.dynamic_table_view);
        assertNotNull("the guide opens", table);
        if (hours > 0) {
            waitFor(() -> selectedCell(table) != null, "the guide's programmes");
        }
        return table;
    }

    /** The programme cell that shows the selection colour. */
    private static View selectedCell(ViewGroup table) {
        int selected = table.getResources().getColor(R.color.tv_program_blue_selected);
        for (int i = 0; i < table.getChildCount(); i++) {
            View part = table.getChildAt(i).findViewById(R.id.ll_main_part);
            if (part != null && table.getChildAt(i).getVisibility() == View.VISIBLE
                    && part.getBackground() instanceof ColorDrawable && ((ColorDrawable) part.getBackground()).getColor() == selected) {
                return table.getChildAt(i);
            }
        }
        return null;
    }

    private static String title(View cell) {
        return ((TextView) cell.findViewById(R.id.txt_tv_program_name)).getText().toString();
    }

    @Test
    public void guideShowsTheSyncedProgrammesWithTimesAndLogos() {
        ViewGroup table = openGuide(3, -1);
        List<String> texts = Host.texts(table);
        for (int id = 1; id <= 3; id++) {
            assertTrue(texts.contains("Show " + id + ".0"));
            assertTrue(texts.contains("Show " + id + ".1"));
        }
        assertEquals("Show 1.0", title(selectedCell(table)));
        assertTrue("the time header", texts.stream().anyMatch(t -> t.matches("\\d\\d:[03]0")));
        assertFalse(view(activity, R.id.tv_no_full_tv_guide).isShown());
        // the channel column's logos, fetched through channel://<id> from the backend
        waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().stream()
                .filter(k -> k.startsWith("channel://")).count() == 3, "the three channel logos");
    }

    @Test
    public void infoShowsTheProgrammeAndOkPlaysItsChannelAndClosesTheGuide() {
        ViewGroup table = openGuide(3, -1);
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Show 2.0", title(selectedCell(table)));

        press(activity, KeyEvent.KEYCODE_INFO);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("About show 0"));
        press(activity, KeyEvent.KEYCODE_INFO);
        assertFalse("INFO again closes the details", dialog.isShowing());

        press(activity, KeyEvent.KEYCODE_DPAD_CENTER);
        waitFor(() -> M2MAppImpl.getSavedChannelId() == 2, "channel 2 playing");
        assertNull("the guide closed", view(activity, R.id.dynamic_table_view));
    }

    @Test
    public void dpadMovesTheSelectionPastGapsAndScrollsItIntoView() {
        ViewGroup table = openGuide(6, 2);
        int header = table.getResources().getDimensionPixelSize(R.dimen.tv_tv_left_header_width);
        String[] right = {"Show 1.1", "Show 1.3", "Show 1.4", "Show 1.5"};
        for (String expected : right) {
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            View cell = selectedCell(table);
            assertEquals(expected, title(cell));
            assertTrue(expected + " ends in view", cell.getRight() <= table.getWidth() && cell.getLeft() >= header);
        }
        String[] left = {"Show 1.4", "Show 1.3", "Show 1.1", "Show 1.0"};
        for (String expected : left) {
            press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
            View cell = selectedCell(table);
            assertEquals(expected, title(cell));
            assertTrue(expected + " starts in view", cell.getLeft() >= header);
        }
        press(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Show 2.0", title(selectedCell(table)));
        press(activity, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Show 1.0", title(selectedCell(table)));
    }

    @Test
    public void withoutProgrammesTheGuideSaysSoUntilASyncBringsThem() {
        ViewGroup table = openGuide(0, -1);
        waitFor(() -> view(activity, R.id.tv_no_full_tv_guide).isShown(), "the empty guide's text");
        Dialog before = ShadowDialog.getLatestDialog();
        press(activity, KeyEvent.KEYCODE_INFO);
        assertSame("no programme to show", before, ShadowDialog.getLatestDialog());

        long now = System.currentTimeMillis();
        StubBackend.addProgramme(2, now - HOUR, now + HOUR, "Late news", "Added later");
        ContentSyncAdapter.requestEpgSync(activity.getString(R.string.authority)); // the daily sync
        waitFor(() -> selectedCell(table) != null, "the open guide filled by the sync");
        assertEquals("Late news", title(selectedCell(table)));
        assertFalse(view(activity, R.id.tv_no_full_tv_guide).isShown());
    }

    @Test
    public void epgModelsGoThroughAParcelAndBack() {
        ChannelEpg channel = new Gson().fromJson("{\"id\":2,\"name\":\"Channel 2\",\"programmes\":[{\"title\":\"Noon news\","
                + "\"desc\":\"Headlines\",\"start\":\"20240101120000 +0000\",\"stop\":\"20240101130000 +0000\"}]}", ChannelEpg.class);
        Parcel parcel = Parcel.obtain();
        new ChannelEpgModel$$Parcelable(channel).writeToParcel(parcel, 0);
        new EpgProgramModel$$Parcelable(channel.getProgrammes().get(0)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        assertEquals(channel.toProgrammeValues(), new ChannelEpgModel$$Parcelable(parcel).getParcel().toProgrammeValues());
        EpgProgramModel programme = new EpgProgramModel$$Parcelable(parcel).getParcel();
        assertEquals(channel.toProgrammeValues().get(0),
                programme.toContentValues(2, "Channel 2", new SimpleDateFormat("yyyyMMddHHmmss ZZZZ")));
    }
}
