package com.google.android.exoplayer;

/**
 * Stand-in for the player library's track renderer (obfuscated name az). The stand-in engine
 * (see k) prepares each renderer and tells it when playback is ready; nothing is decoded.
 */
public abstract class az {

    /** Called on the engine's loading thread; false stops the engine in the buffering state. */
    protected boolean prepare() {
        return true;
    }

    /** Called on the engine's thread once the player is ready. */
    protected void onReady() {
    }

    /** A message sent through the engine, e.g. the output surface for a video renderer. */
    protected void handleMessage(int messageType, Object message) {
    }
}
