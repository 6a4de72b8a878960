package com.google.android.exoplayer.g;

import java.util.UUID;

/**
 * Stand-in for the player library's SmoothStreaming manifest (obfuscated name d_2):
 * e = the protection element (null when the stream is not protected), e.a = its DRM scheme.
 */
public final class d_2 {

    public final a e;

    public d_2(a protectionElement) {
        this.e = protectionElement;
    }

    /** The protection element. */
    public static final class a {

        public final UUID a;

        public a(UUID uuid) {
            this.a = uuid;
        }
    }
}
