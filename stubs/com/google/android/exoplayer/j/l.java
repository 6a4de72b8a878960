package com.google.android.exoplayer.j;

import java.io.IOException;

/**
 * Stand-in for the player library's manifest callback (obfuscated name l): a(manifest) on
 * success, a(error) on failure.
 */
public interface l<T> {

    void a(T manifest);

    void a(IOException e);
}
