package com.google.android.exoplayer.b;

/**
 * Stand-in for the player library's adaptive format evaluator (obfuscated name u): keeps its
 * bandwidth meter; the stand-in switches no formats.
 */
public final class u {

    final com.google.android.exoplayer.i.m bandwidthMeter;

    public u(com.google.android.exoplayer.i.m bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
