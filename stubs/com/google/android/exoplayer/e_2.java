package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.i.l;

/**
 * Stand-in for the player library's load control (obfuscated name e_2): the stand-in buffers
 * nothing, so it only keeps its allocator.
 */
public final class e_2 {

    final l allocator;

    public e_2(l allocator, Handler eventHandler, boolean unused) {
        this.allocator = allocator;
    }
}
