package tac.com.m2m.media;

import com.google.android.exoplayer.c.f;

/**
 * DRM callback handed to DashSource for protected streams. The player's DRM session manager
 * calls none of its members.
 */
public class CacheTokenProvider implements f {
}
