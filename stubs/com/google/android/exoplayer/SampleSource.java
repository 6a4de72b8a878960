package com.google.android.exoplayer;

import java.io.IOException;

/**
 * Stand-in for the player library's sample-source type (the code never shows its obfuscated name):
 * what a renderer reads its stream from. The stand-in reads no samples; load() only checks that the
 * stream can be fetched, and reports a failure to its listener itself.
 */
public interface SampleSource {

    /** Runs on the engine's loading thread; false when the stream could not be loaded. */
    boolean load();

    /** Receives load errors, on the handler given to the source. */
    interface EventListener {
        void onLoadError(int sourceId, IOException e);
    }
}
