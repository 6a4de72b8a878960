package com.google.android.exoplayer.a;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Stand-in for the player library's audio capabilities (obfuscated name a_2): whether the
 * current audio output (HDMI) is plugged in, read from the sticky HDMI plug broadcast.
 */
public final class a_2 {

    final boolean hdmiPlugged;

    a_2(boolean hdmiPlugged) {
        this.hdmiPlugged = hdmiPlugged;
    }

    public static a_2 a(Context context) {
        return a(context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)));
    }

    static a_2 a(Intent intent) {
        // Keeps only the plug state; the library also keeps the broadcast's encodings and channel
        // count.
        return new a_2(intent != null && intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).hdmiPlugged == hdmiPlugged;
    }

    @Override
    public int hashCode() {
        return hdmiPlugged ? 1 : 0;
    }
}
