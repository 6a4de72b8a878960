package com.google.android.exoplayer.a;

/**
 * Stand-in for the player library's audio-capabilities listener (obfuscated name e_2):
 * a(capabilities) is called when the audio output changes.
 */
public interface e_2 {
    void a(a_2 capabilities);
}
