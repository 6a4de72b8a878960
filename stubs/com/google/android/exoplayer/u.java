package com.google.android.exoplayer;

import android.os.Handler;

/**
 * Stand-in for the player library's audio renderer (obfuscated name u): plays nothing; its sample
 * source is loaded by the video renderer that shares it.
 */
public class u extends az {

    public u(SampleSource source, com.google.android.exoplayer.c.g drmSessionManager,
            boolean playClearSamplesWithoutKeys, Handler handler, Object eventListener,
            com.google.android.exoplayer.a.a_2 audioCapabilities) {
    }
}
