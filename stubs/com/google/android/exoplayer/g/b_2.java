package com.google.android.exoplayer.g;

import com.google.android.exoplayer.b.u;
import com.google.android.exoplayer.i.p;
import com.google.android.exoplayer.j.g;

/**
 * Stand-in for the player library's SmoothStreaming chunk source (obfuscated name b_2): keeps
 * what it is built from; the stand-in loads no chunks.
 */
public final class b_2 {

    final g<d_2> manifestFetcher;
    final a_2 trackSelector;

    public b_2(g<d_2> manifestFetcher, a_2 trackSelector,
            p dataSource, u formatEvaluator,
            long liveEdgeLatencyMs) {
        this.manifestFetcher = manifestFetcher;
        this.trackSelector = trackSelector;
    }
}
