package com.google.android.exoplayer.b;

import android.os.Handler;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.e_2;

/**
 * Stand-in for the player library's chunk sample source (obfuscated name g): keeps its chunk
 * source; the stand-in loads no chunks, so load() succeeds at once.
 */
public final class g implements SampleSource {

    final Object chunkSource;
    final int sourceId;

    public g(Object chunkSource, e_2 loadControl, int bufferSize,
            Handler handler, SampleSource.EventListener listener, int sourceId) {
        this.chunkSource = chunkSource;
        this.sourceId = sourceId;
    }

    @Override
    public boolean load() {
        // Never fails or calls its listener, unlike the library's chunk source.
        return true;
    }
}
