package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.a.a_2;
import com.google.android.exoplayer.c.g;

/**
 * Stand-in for the player library's audio renderer (obfuscated name u): plays nothing; its sample
 * source is loaded by the video renderer that shares it.
 */
public class u extends az {

    /**
     * Every argument is dropped here, whereas the library's audio renderer uses them to read
     * samples, handle DRM, report events and check the audio capabilities.
     */
    public u(SampleSource source, g drmSessionManager,
            boolean playClearSamplesWithoutKeys, Handler handler, Object eventListener,
            a_2 audioCapabilities) {
    }
}
