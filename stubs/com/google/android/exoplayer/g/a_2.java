package com.google.android.exoplayer.g;

import android.content.Context;

/**
 * Stand-in for the player library's SmoothStreaming track selector (obfuscated name a_2): keeps
 * the stream element type (0 audio, 1 video, 2 text).
 */
public final class a_2 {

    final int streamElementType;

    public a_2(Context context, int streamElementType) {
        this.streamElementType = streamElementType;
    }
}
