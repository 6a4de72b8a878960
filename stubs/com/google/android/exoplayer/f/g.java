package com.google.android.exoplayer.f;

/** Stand-in for the player library's ID3 TXXX frame (obfuscated name g): a = description, b = value. */
public final class g {

    public final String a;
    public final String b;

    public g(String description, String value) {
        this.a = description;
        this.b = value;
    }
}
