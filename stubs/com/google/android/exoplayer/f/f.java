package com.google.android.exoplayer.f;

/** Stand-in for the player library's ID3 PRIV frame (obfuscated name f): a = owner. */
public final class f {

    public final String a;

    public f(String owner) {
        this.a = owner;
    }
}
