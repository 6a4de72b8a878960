package com.google.android.exoplayer.c;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for the player library's streaming DRM session manager (obfuscated name g). The
 * stand-in decrypts nothing, so every scheme is refused with reason 1 (unsupported scheme).
 */
public final class g {

    public g(UUID uuid, Looper playbackLooper, f callback, HashMap<String, String> optionalKeyRequestParameters,
            Handler eventHandler, Object eventListener) throws o {
        // Always throws; the library's manager throws only for unsupported schemes.
        throw new o(1);
    }
}
