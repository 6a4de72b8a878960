package com.google.android.exoplayer.c;

/**
 * Stand-in for the player library's unsupported-DRM exception (obfuscated name o); a = reason,
 * 1 = the scheme is not supported.
 */
public final class o extends Exception {

    public final int a;

    public o(int reason) {
        this.a = reason;
    }
}
