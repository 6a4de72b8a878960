package com.google.android.exoplayer.f;

/**
 * Stand-in for the player library's ID3 GEOB frame (obfuscated name a_2): a = MIME type,
 * b = file name, c = description.
 */
public final class a_2 {

    public final String a;
    public final String b;
    public final String c;

    /**
     * No data bytes, unlike the library's frame.
     */
    public a_2(String mimeType, String filename, String description) {
        this.a = mimeType;
        this.b = filename;
        this.c = description;
    }
}
