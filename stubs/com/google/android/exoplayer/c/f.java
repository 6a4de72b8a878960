package com.google.android.exoplayer.c;

/**
 * Stand-in for the player library's DRM key/provisioning callback (obfuscated name f); the
 * stand-in DRM manager (g) never calls it, so it has no members.
 */
public interface f {
}
