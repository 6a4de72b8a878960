package com.google.android.exoplayer.i;

import android.os.Handler;

/**
 * Stand-in for the player library's bandwidth meter (obfuscated name m); the stand-in measures
 * nothing, so its listener is never called.
 */
public final class m {

    public m(Handler eventHandler, Object eventListener) {
    }
}
