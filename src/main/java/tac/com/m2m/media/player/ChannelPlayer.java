/*
 * Keeps the renderer build state itself and leaves the rest of playback to the engine. prepare
 * cancels any earlier build, reports preparing and asks the factory for renderers; they come back
 * through onRenderers, which hands them to the engine, or a failure comes through
 * onRenderersError. getPlaybackState merges the two, and reportPlayerState tells listeners only
 * when the play flag or that merged state changes. pushSurface sends the held surface to the video
 * renderer whenever either one changes or background mode flips.
 */
package tac.com.m2m.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.MediaController;

import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.al;
import com.google.android.exoplayer.az;
import com.google.android.exoplayer.h.b_2;
import com.google.android.exoplayer.i.m;
import com.google.android.exoplayer.k;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one stream: its MediaSourceFactory builds the renderers, the player engine plays them.
 * Reports the states 1 idle, 2 preparing (while the renderers are built), 3 buffering, 4 ready
 * and 5 ended, errors and the video size to its PlayerStateListeners, on the thread that created
 * it.
 */
public class ChannelPlayer implements k.Listener, SampleSource.EventListener, al.EventListener {

    private static final int RENDERER_VIDEO = 0;

    /**
     * Progress of the renderer build: none, in progress, or renderers handed to the engine;
     * getPlaybackState reads it before asking the engine.
     */
    private static final int BUILD_IDLE = 0;
    private static final int BUILD_BUILDING = 1;
    private static final int BUILD_BUILT = 2;

    private final MediaSourceFactory sourceFactory;
    private final k engine;
    private final Handler mainHandler;
    private final CopyOnWriteArrayList<PlayerStateListener> listeners = new CopyOnWriteArrayList<>();

    private int buildState = BUILD_IDLE;
    /**
     * Last pair sent to the listeners; starts at idle with the play flag false, so nothing is
     * reported until one of them changes.
     */
    private int lastReportedState = k.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;
    private boolean backgrounded;
    private boolean released;
    private Surface surface;
    /**
     * The renderer that pushSurface addresses; null while no build has finished, which makes
     * pushSurface do nothing.
     */
    private az videoRenderer;

    private ReloadListener reloadListener;
    private BufferListener bufferListener;
    private ErrorCallback errorCallback;
    private InfoListener infoListener;
    private InternalErrorListener internalErrorListener;

    public ChannelPlayer(MediaSourceFactory sourceFactory) {
        this.sourceFactory = sourceFactory;
        this.engine = k.Factory.newInstance();
        this.engine.addListener(this);
        // Handler on the creating thread's looper, or the main looper when that thread has none;
        // the factories pass it to the renderers for their callbacks.
        this.mainHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public void addListener(PlayerStateListener listener) {
        listeners.add(listener);
    }

    public void setReloadListener(ReloadListener listener) {
        this.reloadListener = listener;
    }

    public void setBufferListener(BufferListener listener) {
        this.bufferListener = listener;
    }

    public void setErrorCallback(ErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setInfoListener(InfoListener listener) {
        this.infoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        this.internalErrorListener = listener;
    }

    public MediaController.MediaPlayerControl getPlayerControl() {
        return new MediaController.MediaPlayerControl() {
            @Override
            public void start() {
                engine.setPlayWhenReady(true);
            }

            @Override
            public void pause() {
                engine.setPlayWhenReady(false);
            }

            @Override
            public int getDuration() {
                // A live channel has no known duration.
                return -1;
            }

            @Override
            public int getCurrentPosition() {
                return (int) engine.getCurrentPosition();
            }

            @Override
            public void seekTo(int pos) {
                engine.seekTo(pos);
            }

            @Override
            public boolean isPlaying() {
                return engine.getPlayWhenReady();
            }

            @Override
            public int getBufferPercentage() {
                return 0;
            }

            @Override
            public boolean canPause() {
                return true;
            }

            @Override
            public boolean canSeekBackward() {
                return false;
            }

            @Override
            public boolean canSeekForward() {
                return false;
            }

            @Override
            public int getAudioSessionId() {
                return 0;
            }
        };
    }

    public void prepare() {
        // The previous build's renderers are still in the engine, so stop it before replacing
        // them.
        if (buildState == BUILD_BUILT) {
            engine.stop();
        }
        sourceFactory.cancel();
        // Cleared so a surface change during the build is not sent to the old renderer;
        // onRenderers sends the surface to the new one.
        videoRenderer = null;
        buildState = BUILD_BUILDING;
        // Reports preparing before the build starts, because a factory may call onRenderers from
        // within buildRenderers.
        reportPlayerState();
        sourceFactory.buildRenderers(this);
    }

    /** Called by the MediaSourceFactory with the built renderers (index 0 video). */
    public void onRenderers(az[] renderers, m bandwidthMeter) {
        if (released) {
            return;
        }
        // The factory must put the video renderer at index 0; the whole array goes to the engine
        // unchanged.
        videoRenderer = renderers[RENDERER_VIDEO];
        // The held surface, or null when backgrounded, goes to the new renderer before the engine
        // is prepared with it.
        pushSurface();
        engine.prepare(renderers);
        // onRenderers itself reports no state; the next report comes through the engine's
        // onPlayerStateChanged.
        buildState = BUILD_BUILT;
    }

    /** Called by the MediaSourceFactory when the renderers cannot be built. */
    public void onRenderersError(Exception e) {
        if (released) {
            return;
        }
        // Back to idle before listeners hear the error, so getPlaybackState already returns idle
        // if they ask; the idle state is reported after them.
        buildState = BUILD_IDLE;
        for (PlayerStateListener listener : listeners) {
            listener.onPlayerError(e);
        }
        reportPlayerState();
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        pushSurface();
    }

    public void clearSurface() {
        this.surface = null;
        pushSurface();
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    /** A backgrounded player keeps playing without a surface. */
    public void setBackgrounded(boolean backgrounded) {
        // Only a real change re-sends the surface: going to the background sends null, coming back
        // sends the held surface.
        if (this.backgrounded != backgrounded) {
            this.backgrounded = backgrounded;
            pushSurface();
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        engine.setPlayWhenReady(playWhenReady);
    }

    public void seekTo(long positionMs) {
        engine.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return engine.getCurrentPosition();
    }

    /** Stops playback and drops the renderers; prepare() builds them again. Leaves the background mode. */
    public void reset() {
        // Cancels a pending build as well, so reset works during preparing as well as after it.
        sourceFactory.cancel();
        engine.stop();
        buildState = BUILD_IDLE;
        videoRenderer = null;
        backgrounded = false;
        reportPlayerState();
    }

    public void release() {
        // Set first so that every later callback guarded by it is ignored; release reports no
        // final state.
        released = true;
        sourceFactory.cancel();
        buildState = BUILD_IDLE;
        surface = null;
        engine.release();
    }

    public int getPlaybackState() {
        // A build in progress shows as preparing whatever the engine says; before any build, or
        // after an error or reset, the state is idle.
        if (buildState == BUILD_BUILDING) {
            return k.STATE_PREPARING;
        }
        return buildState == BUILD_BUILT ? engine.getPlaybackState() : k.STATE_IDLE;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Looper getPlaybackLooper() {
        return mainHandler.getLooper();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // The engine's arguments are not used; the state is recomputed so that build progress and
        // deduplication apply.
        reportPlayerState();
        // Fires on every ended callback from the engine, even when the reported pair is unchanged.
        if (state == k.STATE_ENDED && reloadListener != null) {
            reloadListener.onChannelUnavailable();
        }
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        if (released) {
            return;
        }
        // At most one target gets the error: the internal error listener when set, otherwise the
        // error callback; with neither set, the error is dropped.
        if (internalErrorListener != null) {
            internalErrorListener.onLoadError(sourceId, e);
        } else if (errorCallback != null) {
            errorCallback.onRetry();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (released) {
            return;
        }
        for (PlayerStateListener listener : listeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    /** Captions from the text renderer. */
    public void onCues(List<b_2> cues) {
        if (bufferListener != null) {
            bufferListener.onCues(cues);
        }
    }

    /** ID3 timed metadata from the metadata renderer. */
    public void onMetadata(Map<String, Object> metadata) {
        if (bufferListener != null) {
            bufferListener.onMetadata(metadata);
        }
    }

    private void pushSurface() {
        if (videoRenderer != null) {
            // A backgrounded player sends null, so the renderer lets go of the surface while the
            // held one is kept for later.
            engine.sendMessage(videoRenderer, al.MSG_SET_SURFACE, backgrounded ? null : surface);
        }
    }

    private void reportPlayerState() {
        // Example: after prepare reports (false, preparing), a second prepare before the build
        // ends computes the same pair and notifies nobody.
        boolean playWhenReady = engine.getPlayWhenReady();
        int playbackState = getPlaybackState();
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedState != playbackState) {
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedState = playbackState;
            for (PlayerStateListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }
}
