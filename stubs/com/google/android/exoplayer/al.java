package com.google.android.exoplayer;

import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer.c.g;

/**
 * Stand-in for the player library's video renderer (obfuscated name al). It decodes nothing: it
 * loads its sample source when prepared, keeps the surface it is sent and, once the player is
 * ready, reports the stand-in picture size (1280x720, square pixels) to its listener.
 */
public class al extends az {

    /** Message type for the output Surface. */
    public static final int MSG_SET_SURFACE = 1;

    private final SampleSource source;
    private final Handler handler;
    private final EventListener listener;
    private Surface surface;

    /**
     * The DRM manager and the scaling, joining and frame-drop arguments are ignored, which the
     * library's renderer applies.
     */
    public al(SampleSource source, g drmSessionManager,
            boolean playClearSamplesWithoutKeys, int videoScalingMode, long allowedJoiningTimeMs,
            Object frameReleaseTimeHelper, Handler handler, EventListener listener,
            int maxDroppedFrameCountToNotify) {
        this.source = source;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    protected boolean prepare() {
        return source.load();
    }

    @Override
    protected void onReady() {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Always 1280x720; the library's renderer reports the decoded frames' size.
                    listener.onVideoSizeChanged(1280, 720, 0, 1f);
                }
            });
        }
    }

    @Override
    protected void handleMessage(int messageType, Object message) {
        if (messageType == MSG_SET_SURFACE) {
            surface = (Surface) message;
        }
    }

    public interface EventListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                float pixelWidthHeightRatio);
    }
}
