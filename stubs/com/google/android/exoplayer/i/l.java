package com.google.android.exoplayer.i;

/** Stand-in for the player library's buffer allocator (obfuscated name l): keeps its block size. */
public final class l {

    final int individualAllocationSize;

    public l(int individualAllocationSize) {
        this.individualAllocationSize = individualAllocationSize;
    }
}
