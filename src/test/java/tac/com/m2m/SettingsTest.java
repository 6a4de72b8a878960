/*
 * Exercises the box settings screens end to end: General, Display, Sound, Wi-Fi, Ethernet and
 * date/time. They are reached either as SettingsActivity from the login screen or inside the main
 * activity from the TV menu. Every test starts with two fake Wi-Fi networks in scan range and ends
 * by tearing down any SettingsActivity it built and restoring the default time zone, because
 * several tests change that process-wide setting. Interaction goes through helpers that click or
 * select by view id and then let queued main-looper work run. Checks reopen a section or read back
 * from WifiManager, preferences, content providers or the stub backend, so they prove the value
 * was stored and not merely shown.
 */
package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import host.Host;
import stub.backend.StubBackend;
import tac.com.m2m.activity.SettingsActivity;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.fragment.TvLoginFragment;

/**
 * The box settings, opened from the login screen (SettingsActivity) or from the TV screen's menu.
 */
public class SettingsTest extends AppTest {

    /**
     * Captured when the test instance is constructed, which JUnit does per test, so it holds the
     * zone as it was before this test changed anything.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private WifiManager wifi;
    /**
     * Set only by openFromLoginScreen; null when a test stays in the main activity.
     */
    private ActivityController<SettingsActivity> settingsController;

    @Before
    public void networksInRange() {
        wifi = (WifiManager) App.getContext().getSystemService(Context.WIFI_SERVICE);
        // HomeNet is WPA2 with a strong signal and OldRouter is WEP with a weaker one. The wifi
        // tests rely on these two security types and names, and one test calls this method again
        // to bring OldRouter back into range.
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -55, 2412),
                ShadowScanResult.newInstance("OldRouter", "00:11:22:33:44:66", "[WEP][ESS]", -80, 2437)));
    }

    @After
    public void closeSettings() {
        if (settingsController != null) {
            // Walks the activity through pause, stop and destroy so it does not outlive the test.
            settingsController.pause().stop().destroy();
        }
        // Undoes time-zone changes made by the factory-reset and time-zone tests, which would
        // otherwise leak into later tests.
        TimeZone.setDefault(zone);
    }

    @Test
    public void settingsButtonOnTheLoginScreenOpensGeneral() {
        Activity settings = openFromLoginScreen();
        assertTrue(view(settings, R.id.boxNameValue).isShown());
        assertTrue(view(settings, R.id.resetToFactorySetting).isShown());

        press(settings, KeyEvent.KEYCODE_BACK); // closes General
        // Closing General removes its views, so the lookup returns null while the activity keeps
        // running.
        assertNull(view(settings, R.id.boxNameValue));
        assertFalse(settings.isFinishing());
        press(settings, KeyEvent.KEYCODE_BACK); // leaves the settings
        assertTrue(settings.isFinishing());
    }

    @Test
    public void deviceNameIsSavedAndSentToTheServer() {
        openFromTvMenu();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the name spinner reports its first item
        waitForServerName("TV box", "the device activated");
        // Each wait needs the server-side name and also no deactivate listener still pending, so a
        // new selection never starts in the middle of the previous exchange.
        select(activity, R.id.boxNameValue, "Kitchen");
        waitForServerName("Kitchen", "the preset name on the server");

        // Choosing Custom enables the free-text field, and the typed text then becomes the device
        // name.
        select(activity, R.id.boxNameValue, "Custom");
        EditText custom = view(activity, R.id.boxCustomNameValue);
        assertTrue(custom.isEnabled());
        custom.setText("Attic box");
        // Runs two seconds of delayed main-looper work so whatever the field's text change
        // schedules has a chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForServerName("Attic box", "the custom name on the server");
        assertEquals("Attic box", M2MAppImpl.getDeviceName());

        // shown again when General opens next
        show(activity, R.id.display_settings);
        show(activity, R.id.general_settings);
        assertEquals("Custom", ((Spinner) view(activity, R.id.boxNameValue)).getSelectedItem());
        assertEquals("Attic box", ((EditText) view(activity, R.id.boxCustomNameValue)).getText().toString());
    }

    @Test
    public void factoryResetClearsTheBoxAndEndsOnTheLoginScreen() {
        openFromTvMenu();
        select(activity, R.id.boxNameValue, "Kitchen");
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"HomeNet\"";
        wifi.addNetwork(saved);
        // Precondition: the channel table has rows, so the emptiness checked after the reset shows
        // rows were actually deleted.
        assertTrue(count(ChannelInfoTable.contentUri.toString()) > 0);

        view(activity, R.id.resetToFactorySetting).performClick();
        Host.settle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen(activity) instanceof TvLoginFragment, "the login screen");

        assertTrue(view(activity, R.id.btn_login).isShown());
        for (String table : new String[]{"channel_info", "channel_tv_guide", "channel_tv_guid", "most_watched"}) {
            // The table name is passed as the assertion message, so a failure names the table that
            // still has rows.
            assertEquals(table, 0, count("content://com.tac.m2m.stubtv/" + table));
        }
        assertFalse(App.getPreferences().contains("DEVICE_NAME_SETTINGS_KEY"));
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
        // After a reset the default zone is Etc/UTC whatever it was before, which is why
        // closeSettings must restore it.
        assertEquals("Etc/UTC", TimeZone.getDefault().getID());
        assertNull(App.session);
    }

    @Test
    public void outputModeIsKeptOrRevertedByItsDialogAndScaleIsKept() {
        Activity settings = openFromLoginScreen();
        show(settings, R.id.display_settings);
        Spinner modes = view(settings, R.id.spinner_output_modes);
        // 1080p 60Hz is the mode selected when Display first opens.
        assertEquals("1080p 60Hz", modes.getSelectedItem());

        select(settings, R.id.spinner_output_modes, "720p 50Hz");
        clickDialogButton(Dialog.BUTTON_NEGATIVE); // Revert
        // Revert restores the previous mode in the spinner itself, not only in the output.
        assertEquals("1080p 60Hz", modes.getSelectedItem());

        select(settings, R.id.spinner_output_modes, "720p 50Hz");
        clickDialogButton(Dialog.BUTTON_POSITIVE); // OK: kept
        assertEquals("720p 50Hz", modes.getSelectedItem());

        SeekBar scale = view(settings, R.id.screen_scale_seekbar);
        int full = scale.getProgress();
        scale.requestFocus();
        press(settings, KeyEvent.KEYCODE_DPAD_LEFT);
        // One DPAD_LEFT press on the focused seek bar lowers progress by exactly one step, for
        // example from N to N-1.
        assertEquals(full - 1, scale.getProgress());

        show(settings, R.id.sound_settings);
        show(settings, R.id.display_settings);
        // After switching to Sound and back, both the kept mode and the lowered scale are read
        // again.
        assertEquals("720p 50Hz", ((Spinner) view(settings, R.id.spinner_output_modes)).getSelectedItem());
        assertEquals(full - 1, ((SeekBar) view(settings, R.id.screen_scale_seekbar)).getProgress());
    }

    @Test
    public void aRecreatedScreenTimesOutItsOutputModeDialogAndTakesBack() {
        Activity settings = openFromLoginScreen();
        show(settings, R.id.display_settings);
        select(settings, R.id.spinner_output_modes, "720p 50Hz");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions thrown on any thread instead of letting them crash the run. The
        // original handler is put back in the finally block so other tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            settingsController.recreate(); // e.g. a configuration change, within the dialog's 10 s
            Host.settle(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            waitFor(() -> !dialog.isShowing(), "the dialog's time-out"); // the first dialog's timer ran out before
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // An empty list means neither the old dialog's timer nor the new one threw when it fired.
        assertEquals(Arrays.asList(), crashes);
        // recreate replaces the activity, so the controller's new instance must be used from here
        // on.
        settings = settingsController.get();
        // The time-out takes back the unconfirmed mode, returning to 1080p 60Hz.
        assertEquals("1080p 60Hz", ((Spinner) view(settings, R.id.spinner_output_modes)).getSelectedItem());

        press(settings, KeyEvent.KEYCODE_BACK); // closes Display
        assertNull(view(settings, R.id.spinner_output_modes));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void soundOutputIsKept() {
        Activity settings = openFromLoginScreen();
        show(settings, R.id.sound_settings);
        select(settings, R.id.sound_setting_spinner, "HDMI pass-through");

        show(settings, R.id.general_settings);
        show(settings, R.id.sound_settings);
        // The chosen sound output is still selected after leaving Sound and opening it again.
        assertEquals("HDMI pass-through", ((Spinner) view(settings, R.id.sound_setting_spinner)).getSelectedItem());
    }

    @Test
    public void wifiNetworksAreListedJoinedAddedAndForgotten() {
        openFromTvMenu();
        show(activity, R.id.wifi_settings);
        // HomeNet is in range but has no saved configuration yet.
        assertEquals("Not saved", subscription(row("HomeNet")));

        row("HomeNet").performClick();
        Host.settle(100);
        android.support.v7.app.AlertDialog join = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.wifi_dialog_password)).setText("secret99");
        join.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertNotNull(configured("HomeNet"));
        // WifiConfiguration keeps the key wrapped in double quotes, so the typed secret99 is
        // stored quoted.
        assertEquals("\"secret99\"", configured("HomeNet").preSharedKey);

        view(activity, R.id.wifi_manually_add).performClick();
        Host.settle(100);
        android.support.v7.app.AlertDialog add = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.wifi_manual_dialog_ssid)).setText("Attic");
        ((Spinner) add.findViewById(R.id.wifi_manually_add_spinner)).setSelection(1); // WPA
        Host.settle(100);
        ((EditText) add.findViewById(R.id.wifi_manual_dialog_password)).setText("atticpass");
        add.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        assertFalse(add.isShowing());
        // A manually added network is saved as a hidden SSID.
        assertTrue(configured("Attic").hiddenSSID);
        assertEquals("Saved", subscription(row("Attic")));
        assertEquals("Connected", subscription(row("HomeNet")));

        row("Attic").performClick();
        Host.settle(100);
        // Forget removes both the saved configuration and the network's row in the list.
        clickDialogButton(Dialog.BUTTON_NEGATIVE); // Forget
        assertNull(configured("Attic"));
        assertNull(row("Attic"));

        Switch toggle = view(activity, R.id.wifi_toggle);
        toggle.performClick();
        Host.settle(100);
        assertFalse(wifi.isWifiEnabled());
        // With Wi-Fi off the list is replaced by the empty-state text, and turning it on again
        // lists HomeNet.
        assertTrue(view(activity, R.id.wifi_empty_text).isShown());
        toggle.performClick();
        Host.settle(100);
        assertTrue(wifi.isWifiEnabled());
        assertNotNull(row("HomeNet"));
    }

    @Test
    public void aWifiRowReusedForAScannedNetworkShowsItsSignal() {
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Attic\"";
        // Attic is saved but left out of the scan results, so its row has no signal to show.
        wifi.addNetwork(saved);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -55, 2412)));
        Activity settings = openFromLoginScreen();
        show(settings, R.id.wifi_settings);
        assertFalse(rowIn(settings, "Attic").findViewById(R.id.wifi_item_signal_image).isShown()); // out of range

        networksInRange(); // OldRouter comes into range and takes Attic's row
        // The new scan's results are handled during the settle that follows.
        wifi.startScan();
        Host.settle(100);
        assertTrue(rowIn(settings, "OldRouter").findViewById(R.id.wifi_item_signal_image).isShown());
    }

    @Test
    public void wifiPasswordsTooShortForTheirSecurityAreRefused() {
        Activity settings = openFromLoginScreen();
        show(settings, R.id.wifi_settings);

        rowIn(settings, "HomeNet").performClick();
        Host.settle(100);
        android.support.v7.app.AlertDialog join = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) join.findViewById(R.id.wifi_dialog_password)).setText("abc");
        join.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(join.isShowing());
        assertEquals("Wrong Wi-Fi password", error(join, R.id.wifi_scan_dialog_password_layout));
        join.dismiss();

        rowIn(settings, "OldRouter").performClick();
        Host.settle(100);
        android.support.v7.app.AlertDialog wep = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) wep.findViewById(R.id.wifi_dialog_password)).setText("abcd");
        wep.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("Wrong Wi-Fi password", error(wep, R.id.wifi_scan_dialog_password_layout));
        wep.dismiss();

        view(settings, R.id.wifi_manually_add).performClick();
        Host.settle(100);
        android.support.v7.app.AlertDialog add = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting with an empty name is refused first, with the error on the name field.
        add.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("Wrong network name, please check it", error(add, R.id.wifi_manuall_dialog_ssid_layout));
        ((EditText) add.findViewById(R.id.wifi_manual_dialog_ssid)).setText("Attic");
        ((Spinner) add.findViewById(R.id.wifi_manually_add_spinner)).setSelection(1); // WPA
        Host.settle(100);
        ((EditText) add.findViewById(R.id.wifi_manual_dialog_password)).setText("abc");
        add.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(add.isShowing());
        assertEquals("Wrong Wi-Fi password", error(add, R.id.wifi_manuall_dialog_password_layout));
        // After every refusal nothing has been saved to WifiManager.
        assertTrue(wifi.getConfiguredNetworks().isEmpty());
    }

    @Test
    public void ethernetStaticAddressIsSubmittedAndDhcpRestored() {
        Activity settings = openFromLoginScreen();
        show(settings, R.id.ethernet_settings);
        Switch dhcp = view(settings, R.id.dhcp_switch);
        // DHCP is on by default, and the address fields are disabled while it is on.
        assertTrue(dhcp.isChecked());
        assertFalse(view(settings, R.id.ip_address).isEnabled());

        dhcp.performClick();
        assertTrue(view(settings, R.id.ip_address).isEnabled());
        typeAddress(settings, "192.168.1.20", "255.255.255.0", "192.168.1.1");
        // submit_button is clicked through show, so the settle runs before the toast is read.
        show(settings, R.id.submit_button);
        Host.settle(100);
        assertEquals("Ethernet settings submitted", ShadowToast.getTextOfLatestToast());

        show(settings, R.id.general_settings);
        show(settings, R.id.ethernet_settings);
        assertFalse(((Switch) view(settings, R.id.dhcp_switch)).isChecked());
        // After reopening Ethernet, the static setting and the address are read back from storage.
        assertEquals("192.168.1.20", ((EditText) view(settings, R.id.ip_address)).getText().toString());

        ((Switch) view(settings, R.id.dhcp_switch)).performClick();
        Host.settle(100);
        assertTrue(((Switch) view(settings, R.id.dhcp_switch)).isChecked());
        // Turning DHCP back on clears the static address field.
        assertEquals("", ((EditText) view(settings, R.id.ip_address)).getText().toString());
    }

    @Test
    public void ethernetAddressesAreChecked() {
        Activity settings = openFromLoginScreen();
        show(settings, R.id.ethernet_settings);
        ((Switch) view(settings, R.id.dhcp_switch)).performClick();

        // The fields are checked one at a time: each submit below fixes the previous bad value and
        // breaks the next one. Here 300 is out of range for an IPv4 octet.
        typeAddress(settings, "192.168.1.300", "255.255.255.0", "192.168.1.1");
        show(settings, R.id.submit_button);
        assertEquals("Invalid IP address", ((TextInputLayout) view(settings, R.id.ip_address_layout)).getError());
        // A mask with only two parts is refused.
        typeAddress(settings, "192.168.1.20", "255.255", "192.168.1.1");
        show(settings, R.id.submit_button);
        assertEquals("Invalid subnet mask", ((TextInputLayout) view(settings, R.id.mask_layout)).getError());
        typeAddress(settings, "192.168.1.20", "255.255.255.0", "gateway");
        show(settings, R.id.submit_button);
        assertEquals("Invalid gateway", ((TextInputLayout) view(settings, R.id.gateway_layout)).getError());
        ((EditText) view(settings, R.id.dns)).setText("8.8.8");
        typeAddress(settings, "192.168.1.20", "255.255.255.0", "192.168.1.1");
        show(settings, R.id.submit_button);
        assertEquals("Invalid DNS", ((TextInputLayout) view(settings, R.id.dns_layout)).getError());
        Host.settle(100);
        assertNull(ShadowToast.getTextOfLatestToast());
        // No toast was shown and no address was saved to the box_ethernet preferences after any
        // refused submit.
        assertFalse(settings.getSharedPreferences("box_ethernet", Context.MODE_PRIVATE).contains("ip"));
    }

    @Test
    public void timeZoneIsSetAndTheDateDialogHandsOnItsDate() {
        Activity settings = openFromLoginScreen();
        select(settings, R.id.date_time_time_zone_spinner, "Europe/Berlin");
        // Selecting a zone changes the process default time zone at once.
        assertEquals("Europe/Berlin", TimeZone.getDefault().getID());

        show(settings, R.id.display_settings);
        show(settings, R.id.general_settings);
        assertEquals("Europe/Berlin", ((Spinner) view(settings, R.id.date_time_time_zone_spinner)).getSelectedItem());

        view(settings, R.id.date_time_date_edit_text).performClick();
        Host.settle(100);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is the third month, which appears as 03 in
        // the logged date string.
        date.updateDate(2027, 2, 4);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Host.settle(100);
        // The chosen date reaches the app as a logged date command, checked by its prefix.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("Linux date : 20270304.")));
    }

    private Activity openFromLoginScreen() {
        startApp();
        view(activity, R.id.btn_settings).performClick();
        // The settings button only starts an intent, so it is captured here and checked for its
        // target class.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Builds and sets up the activity from that same intent, and keeps the controller so
        // closeSettings can tear it down.
        settingsController = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        Host.settle(100);
        return settingsController.get();
    }

    /**
     * Opens settings inside the main activity: log in, press MENU, then pick the settings entry.
     * General is expected to open first.
     */
    private void openFromTvMenu() {
        startApp();
        login();
        press(activity, KeyEvent.KEYCODE_MENU);
        view(activity, R.id.settings_epg).performClick();
        Host.settle(100);
        assertTrue(view(activity, R.id.boxNameValue).isShown());
    }

    /**
     * Clicks the view and then settles, so whatever the click posts has run before the next check.
     */
    private static void show(Activity activity, int id) {
        view(activity, id).performClick();
        Host.settle(100);
    }

    /** The server has the name, and the app's deactivate-then-activate exchange for it is over. */
    private static void waitForServerName(String name, String what) {
        waitFor(() -> name.equals(StubBackend.deviceName(USER))
                && App.getSocketManager().getSocket().listeners("deactivateDeviceSuccess").stream()
                        .noneMatch(l -> l instanceof tac.com.m2m.e.callback.deactivate.DeactivateSuccessListener), what);
    }

    private static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = view(activity, spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                // Selects the first item equal to the given text and settles so the spinner's
                // listener can react.
                spinner.setSelection(i);
                Host.settle(100);
                return;
            }
        }
        // An item not found fails the test instead of leaving the old selection in place.
        throw new AssertionError("no " + item);
    }

    private static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        Host.settle(100);
    }

    private static String error(Dialog dialog, int layoutId) {
        CharSequence error = ((TextInputLayout) dialog.findViewById(layoutId)).getError();
        // Returns null when the field has no error, so callers can compare directly against a
        // message.
        return error == null ? null : error.toString();
    }

    private static void typeAddress(Activity activity, String ip, String mask, String gateway) {
        ((EditText) view(activity, R.id.ip_address)).setText(ip);
        ((EditText) view(activity, R.id.mask)).setText(mask);
        ((EditText) view(activity, R.id.gateway)).setText(gateway);
    }

    private View row(String ssid) {
        // Searches the list in the test's main activity, where openFromTvMenu opened settings.
        return rowIn(activity, ssid);
    }

    private static View rowIn(Activity activity, String ssid) {
        ViewGroup list = view(activity, R.id.wifi_list_view);
        // Only the rows the list currently holds as children are searched. Returns null when no
        // row shows the SSID.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (ssid.equals(((TextView) row.findViewById(R.id.wifi_item_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String subscription(View row) {
        return ((TextView) row.findViewById(R.id.wifi_item_subscription)).getText().toString();
    }

    private WifiConfiguration configured(String ssid) {
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            // Saved SSIDs are stored wrapped in double quotes, so the plain name is quoted before
            // comparing.
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    private static int count(String uri) {
        // try-with-resources closes the cursor. A null cursor is allowed and skipped, and it
        // counts as zero rows.
        try (Cursor cursor = App.getContext().getContentResolver().query(android.net.Uri.parse(uri), null, null, null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }
}
