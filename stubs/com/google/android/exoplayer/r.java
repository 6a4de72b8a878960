package com.google.android.exoplayer;

/**
 * Stand-in for a player-library interface (obfuscated name r) that the player fragment declares;
 * the code calls none of its members, so it has none here.
 */
public interface r {
}
