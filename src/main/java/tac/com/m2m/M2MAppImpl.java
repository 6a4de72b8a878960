/*
 * Static TV-specific values on top of App: a fixed device type, resource ids for the drawer and
 * the guide cells, the device name and last channel kept in the default preferences, and a local
 * broadcast that hands a channel to the player.
 */
package tac.com.m2m;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.tac.m2m.tv.R;

import tac.com.m2m.model.ChannelInfo;

/**
 * The TV build of the application: its device type, device name, channel memory and guide look.
 */
public class M2MAppImpl extends App {

    private static final String DEVICE_NAME_KEY = "DEVICE_NAME_SETTINGS_KEY";
    private static final String CURRENT_CHANNEL_KEY = "current_channel_id";

    public static M2MAppImpl getInstance() {
        // The cast succeeds only when the running Application object is an M2MAppImpl; otherwise
        // it throws ClassCastException.
        return (M2MAppImpl) App.getInstance();
    }

    public static String getDeviceType() {
        return "tv";
    }

    public static String getDeviceName() {
        // Without a saved name under DEVICE_NAME_KEY, the default_device_name resource is
        // returned; it is not saved.
        return getPreferences().getString(DEVICE_NAME_KEY, getContext().getString(R.string.default_device_name));
    }

    public static int getDrawerMenuResId() {
        return R.array.drawer_menu;
    }

    public static int getChannelCellLayout() {
        return R.layout.item_guide_channel;
    }

    public static int getHeaderCellLayout() {
        return R.layout.item_guide_header;
    }

    public static int getCurrentProgramBackground() {
        return R.drawable.bg_program_current;
    }

    public static int getProgramBackground() {
        return R.drawable.bg_program;
    }

    /** The channel that the server opened goes to the TV screen and its player. */
    public static void playChannel(Context context, ChannelInfo channel, String sourceName) {
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // for this action see the channel.
        Intent intent = new Intent("android.intent.action.CHANGE_CHANNEL");
        intent.putExtra("channel", channel);
        intent.putExtra("sender_name", sourceName);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** The channel that played last, or -1. */
    public static int getSavedChannelId() {
        return getPreferences().getInt(CURRENT_CHANNEL_KEY, -1);
    }

    public static void setCurrentChannelId(int channelId) {
        // apply writes to disk in the background, but getSavedChannelId sees the new value at once
        // from memory.
        getPreferences().edit().putInt(CURRENT_CHANNEL_KEY, channelId).apply();
    }

    /** Hook of the token handler. */
    public void onTokenReceived() {
    }

    /** Hook of the channel-info handler. */
    public void onChannelInfoReceived() {
    }
}
