package com.google.android.exoplayer.b;

import com.google.android.exoplayer.i.m;

/**
 * Stand-in for the player library's adaptive format evaluator (obfuscated name u): keeps its
 * bandwidth meter; the stand-in switches no formats.
 */
public final class u {

    final m bandwidthMeter;

    public u(m bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }
}
