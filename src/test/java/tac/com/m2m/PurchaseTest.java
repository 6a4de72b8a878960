/*
 * Drives the buy-stream and buy-channel dialogs against StubBackend and checks both what the app
 * shows and what the backend records. Each test first sets up the backend (device limit, paid
 * flag, channels) and then reaches the dialog through the app and clicks its buttons by view id.
 * The helpers find the live BuyStreamDialog among the activity's fragments, and they read or click
 * views inside a dialog's window, so the dialog must be showing. Every asynchronous step waits
 * through waitFor for a visible outcome, never for a fixed delay.
 */
package tac.com.m2m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.tac.m2m.tv.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import stub.backend.StubBackend;
import tac.com.m2m.dialog.BuyStreamDialog;
import tac.com.m2m.dialog.PurchaseChannelDialog;
import tac.com.m2m.fragment.TVFullScreenTVFragment;
import tac.com.m2m.fragment.TvLoginFragment;
import tac.com.m2m.model.retrofit.ChannelInfoModel;

/** The device limit and its extra stream (J18), and buying a channel (J19). */
public class PurchaseTest extends AppTest {

    /**
     * Returns the first BuyStreamDialog still added to the activity, or null if there is none. The
     * isAdded check makes a dismissed dialog count as gone, and the close wait in the unpaid test
     * relies on that.
     */
    private BuyStreamDialog buyStreamDialog() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyStreamDialog && f.isAdded()) {
                return (BuyStreamDialog) f;
            }
        }
        return null;
    }

    /**
     * Looks the view up in the dialog's window, so getDialog must be non-null, which means the
     * dialog has to be showing.
     */
    private static void click(android.support.v4.app.DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
    }

    /**
     * True only for VISIBLE. INVISIBLE and GONE both read as not shown.
     */
    private static boolean shown(android.support.v4.app.DialogFragment dialog, int id) {
        return dialog.getDialog().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * True only when the latest toast's text equals the string resource exactly.
     */
    private static boolean toastSays(int id) {
        return App.getContext().getString(id).equals(ShadowToast.getTextOfLatestToast());
    }

    /** Logs in on an account whose device limit is reached; returns the buy-stream dialog. */
    private BuyStreamDialog loginOverTheDeviceLimit() {
        // A limit of zero means this very login already exceeds it, so the buy-stream dialog is
        // what appears.
        StubBackend.setDeviceLimit(USER, 0);
        startApp();
        typeLogin(activity, USER, PASSWORD);
        waitFor(() -> buyStreamDialog() != null, "the buy-stream dialog");
        return buyStreamDialog();
    }

    @Test
    public void deviceLimitOnLoginBuysAStreamAndOpensTheTvScreen() {
        BuyStreamDialog dialog = loginOverTheDeviceLimit();
        // The dialog appears over the login screen, not the TV screen.
        assertTrue(screen(activity) instanceof TvLoginFragment);

        // Marked paid before the click so the purchase succeeds, which then raises the limit from
        // 0 to 1.
        StubBackend.setPaid(USER, true);
        click(dialog, R.id.btn_channel_buy);
        waitFor(() -> shown(dialog, R.id.channel_thank_for_purchase), "the thank-you state");
        assertEquals(1, StubBackend.deviceLimit(USER));

        click(dialog, R.id.btn_channel_cancel); // now "OK": the login is tried again
        waitFor(() -> screen(activity) instanceof TVFullScreenTVFragment, "the TV screen");
        // Exactly one device is registered by the retried login, which fits within the new limit
        // of 1.
        assertEquals(1, StubBackend.devices().size());
    }

    @Test
    public void unpaidStreamShowsTheErrorAndCancelClosesOnLogin() {
        BuyStreamDialog dialog = loginOverTheDeviceLimit();

        click(dialog, R.id.btn_channel_buy);
        waitFor(() -> toastSays(R.string.error_buy_stream), "the error toast");
        // After the failure neither the progress view nor the thank-you state is left visible.
        assertFalse(shown(dialog, R.id.progress));
        assertFalse(shown(dialog, R.id.channel_thank_for_purchase));
        // A refused purchase leaves the limit unchanged at 0.
        assertEquals(0, StubBackend.deviceLimit(USER));

        click(dialog, R.id.btn_channel_cancel);
        waitFor(() -> buyStreamDialog() == null, "the dialog to close");
        assertTrue(screen(activity) instanceof TvLoginFragment);
    }

    @Test
    public void deviceLimitOnTheTvScreenCancelLogsOut() {
        // Set before the stored account starts the app, so the limit is already reached when the
        // TV screen comes up.
        StubBackend.setDeviceLimit(USER, 0);
        App app = App.getInstance();
        startWithStoredAccount();
        assertTrue(screen(activity) instanceof TVFullScreenTVFragment);
        waitFor(() -> buyStreamDialog() != null, "the buy-stream dialog");

        click(buyStreamDialog(), R.id.btn_channel_cancel);
        waitFor(() -> screen(activity) instanceof TvLoginFragment, "the login screen");
        // Cancelling on the TV screen removes the stored account: no account of the app's type
        // remains.
        assertTrue(AccountManager.get(app).getAccountsByType(app.getString(R.string.account_type)).length == 0);
    }

    @Test
    public void channelIsBoughtOnlyOncePaid() {
        StubBackend.addChannel(4, "Channel 4", "About channel 4");
        startApp();
        login();

        // The model is built from JSON, so its fields are filled the same way as from a server
        // reply. The dialog reads it as a Parcelable under the "channel_id" key.
        ChannelInfoModel channel = new Gson().fromJson(
                "{\"channelid\":4,\"name\":\"Channel 4\",\"price\":4.99,\"image\":\"4.png\",\"description\":\"About channel 4\"}",
                ChannelInfoModel.class);
        PurchaseChannelDialog dialog = new PurchaseChannelDialog();
        Bundle args = new Bundle();
        args.putParcelable("channel_id", channel);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), PurchaseChannelDialog.tagName);
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().isShowing(), "the channel dialog");
        // The model's price appears in the dialog's texts with its currency sign.
        assertTrue(Host.texts(dialog.getDialog().getWindow().getDecorView()).contains("\u20ac 4.99"));

        click(dialog, R.id.btn_channel_buy);
        // The first attempt, while unpaid, is refused with the error toast, and the channel is not
        // granted.
        waitFor(() -> toastSays(R.string.error_buy_channel), "the error toast");
        assertFalse(StubBackend.hasChannel(USER, 4));

        StubBackend.setPaid(USER, true);
        // The same dialog instance is clicked again after the failure, so it must still accept a
        // second purchase.
        click(dialog, R.id.btn_channel_buy);
        waitFor(() -> shown(dialog, R.id.channel_thank_for_purchase), "the thank-you state");
        assertTrue(StubBackend.hasChannel(USER, 4));
    }
}
