/*
 * Each callback writes one log line under a single tag. Most lines are stamped with the
 * milliseconds since the last startSession call, which getSessionTime gets by subtracting the
 * stored start from SystemClock.elapsedRealtime; that clock keeps counting through deep sleep.
 * Before any startSession the stored start is 0, so stamps show time since boot. Errors log at
 * error level with the exception attached, and the video size line carries no stamp.
 */
package tac.com.m2m.media;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import tac.com.m2m.media.player.InfoListener;
import tac.com.m2m.media.player.InternalErrorListener;
import tac.com.m2m.media.player.PlayerStateListener;

/**
 * Logs the events of one playback session, with the time since startSession.
 */
public class PlaybackEventListener implements PlayerStateListener, InfoListener, InternalErrorListener {

    private static final String TAG = "PlaybackEvents";

    /**
     * Set only by startSession; a second call restarts the clock for all later stamps.
     */
    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTime() + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + getSessionTime() + ", " + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onPlayerError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTime() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees
                + ", " + pixelWidthHeightRatio + "]");
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        Log.e(TAG, "loadError [" + getSessionTime() + ", " + sourceId + "]", e);
    }

    private long getSessionTime() {
        return SystemClock.elapsedRealtime() - sessionStartTimeMs;
    }
}
