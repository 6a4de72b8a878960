package com.google.android.exoplayer.i;

import java.io.IOException;

/**
 * Stand-in for the player library's invalid-HTTP-response exception (obfuscated name w):
 * b = the response code.
 */
public final class w extends IOException {

    public final int b;

    public w(int responseCode, String url) {
        super("Response code: " + responseCode + " for " + url);
        this.b = responseCode;
    }
}
