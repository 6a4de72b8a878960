package tac.com.m2m.media;

/**
 * DRM callback handed to DashSource for protected streams. The player's DRM session manager
 * calls none of its members.
 */
public class CacheTokenProvider implements com.google.android.exoplayer.c.f {
}
