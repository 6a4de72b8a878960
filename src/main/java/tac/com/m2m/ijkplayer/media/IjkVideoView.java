/*
 * SurfaceView that owns at most one IMediaPlayer. setVideoURI stores the URI, and openVideo at
 * once releases any previous player and builds a new IjkMediaPlayer with the prepared listener,
 * the error handler, the mute flag, the headers and this view's surface holder, then prepares it
 * asynchronously. Settings are read only when a player is built, so they must be set before
 * setVideoURI to affect that stream. start, stopPlayback and resetPlayback act only while a player
 * exists.
 */
package tac.com.m2m.ijkplayer.media;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * SurfaceView that plays one URI through an IjkPlayer. Headers are given as "Name:value" and sent
 * with every request of the stream; a playback error goes to the IjkErrorCallback.
 */
public class IjkVideoView extends SurfaceView {

    private static final String TAG = IjkVideoView.class.getSimpleName();

    /**
     * Null before the first setVideoURI and after release.
     */
    private IMediaPlayer mediaPlayer;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IjkErrorCallback errorCallback;
    /**
     * Kept between streams: setHeaders replaces its contents, updateHeaders adds to them, and the
     * map is passed to each new player's data source.
     */
    private final Map<String, String> headers = new HashMap<>();
    private Uri uri;
    private boolean bitrateWork;
    private boolean audioOff;
    private boolean cookieHelper;
    private boolean onlyLowestStream;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setTurnOnBitrateWork(boolean on) {
        this.bitrateWork = on;
    }

    public void setTurnOffAudio(boolean off) {
        this.audioOff = off;
    }

    public void setErrorCallback(IjkErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setTurnOnCookieHelper(boolean on) {
        this.cookieHelper = on;
    }

    public void setUseOnlyLowestStream(boolean only) {
        this.onlyLowestStream = only;
    }

    /** Gets the view ready for playback: the surface stays until the view is detached. */
    public void init() {
        // setKeepScreenOn keeps the display awake while this surface is shown.
        getHolder().setKeepScreenOn(true);
    }

    public void addSurfaceCallback(SurfaceHolder.Callback callback) {
        getHolder().addCallback(callback);
    }

    /** Replaces the request headers with the given "Name:value" header (none when empty). */
    public void setHeaders(String header) {
        // Because the map is cleared first, a null or colon-less header leaves no headers at all.
        headers.clear();
        updateHeaders(header);
    }

    /** Adds or replaces the given "Name:value" header for the next requests. */
    public void updateHeaders(String header) {
        if (header == null) {
            return;
        }
        int colon = header.indexOf(':');
        // Splits at the first colon and trims both sides: "User-Agent: Box 1" gives name
        // User-Agent and value Box 1, and "X-Time: 10:30" keeps 10:30 as the value. A header with
        // no colon, or with the colon at index 0, adds nothing.
        if (colon > 0) {
            headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
        }
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // Opens at once, so the headers, the prepared listener and the audio flag must already be
        // set.
        openVideo();
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void resetPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /** Releases the player; clearTargetState also forgets the URI. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that start, stop and reset become no-ops and a second release does
            // nothing.
            mediaPlayer = null;
        }
        if (clearTargetState) {
            uri = null;
        }
    }

    /** Clears the last picture from the view. */
    public void resetView() {
        invalidate();
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // false keeps uri, which is about to be opened.
        release(false);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.e(TAG, "error " + what + "," + extra);
                if (errorCallback != null) {
                    errorCallback.onChannelRetry();
                }
                // Returning true reports the error to the player as handled.
                return true;
            }
        });
        if (audioOff) {
            // Muting is applied per player, so a change to setTurnOffAudio takes effect on the
            // next setVideoURI.
            mediaPlayer.setVolume(0f, 0f);
        }
        mediaPlayer.setDataSource(uri.toString(), headers);
        mediaPlayer.setDisplay(getHolder());
        // Returns before the stream is ready; preparedListener is told when it is ready.
        mediaPlayer.prepareAsync();
    }
}
