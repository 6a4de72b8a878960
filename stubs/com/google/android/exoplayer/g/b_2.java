package com.google.android.exoplayer.g;

/**
 * Stand-in for the player library's SmoothStreaming chunk source (obfuscated name b_2): keeps
 * what it is built from; the stand-in loads no chunks.
 */
public final class b_2 {

    final com.google.android.exoplayer.j.g<d_2> manifestFetcher;
    final a_2 trackSelector;

    public b_2(com.google.android.exoplayer.j.g<d_2> manifestFetcher, a_2 trackSelector,
            com.google.android.exoplayer.i.p dataSource, com.google.android.exoplayer.b.u formatEvaluator,
            long liveEdgeLatencyMs) {
        this.manifestFetcher = manifestFetcher;
        this.trackSelector = trackSelector;
    }
}
