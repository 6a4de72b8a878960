package com.google.android.exoplayer.h;

/** Stand-in for the player library's caption cue (obfuscated name b_2): the text of one cue. */
public final class b_2 {

    public final CharSequence text;

    public b_2(CharSequence text) {
        this.text = text;
    }
}
