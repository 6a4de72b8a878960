package com.google.android.exoplayer.h;

import android.os.Looper;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.az;

/**
 * Stand-in for the player library's text renderer (obfuscated name h): the stand-in decodes no
 * captions, so it only keeps its output.
 */
public final class h extends az {

    final Object textOutput;

    public h(SampleSource source, Object textOutput, Looper textRendererLooper) {
        this.textOutput = textOutput;
    }
}
