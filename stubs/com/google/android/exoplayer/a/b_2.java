package com.google.android.exoplayer.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Stand-in for the player library's audio-capabilities receiver (obfuscated name b_2): a()
 * registers for the HDMI audio plug broadcast and returns the current capabilities; a change is
 * passed to the listener; b() unregisters.
 */
public final class b_2 {

    private final Context context;
    private final e_2 listener;
    private BroadcastReceiver receiver;
    private a_2 capabilities;

    public b_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 a() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                a_2 changed = a_2.a(intent);
                // Because a_2 compares only the plug state, an encoding change while HDMI stays
                // plugged reaches no listener, unlike in the library.
                if (!isInitialStickyBroadcast() && !changed.equals(capabilities)) {
                    capabilities = changed;
                    listener.a(changed);
                }
            }
        };
        capabilities = a_2.a(context.registerReceiver(receiver,
                new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)));
        return capabilities;
    }

    public void b() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
