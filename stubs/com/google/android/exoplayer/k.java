package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the player library's player (obfuscated name k) and its factory. It decodes
 * nothing: prepare(renderers) goes preparing (2) -> buffering (3), loads every renderer on a
 * worker thread (the sample sources fetch their stream URL) and then goes ready (4), telling the
 * renderers (the video renderer then reports a picture size). A renderer that fails to load
 * leaves the player buffering; its source has reported the load error. States: 1 idle,
 * 2 preparing, 3 buffering, 4 ready, 5 ended.
 */
public interface k {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    void addListener(Listener listener);

    void prepare(az... renderers);

    void sendMessage(az renderer, int messageType, Object message);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void seekTo(long positionMs);

    long getCurrentPosition();

    void stop();

    void release();

    final class Factory {

        private Factory() {
        }

        /**
         * The library's factory takes the renderer count as an argument, while this one takes
         * none.
         */
        public static k newInstance() {
            return new Engine();
        }
    }

    /** The stand-in engine; events arrive on the looper of the thread that created it. */
    final class Engine implements k {

        private final Handler handler = new Handler(
                Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private int state = STATE_IDLE;
        private boolean playWhenReady;
        private long positionMs;
        private long readySince;
        /** Bumped by stop/release/prepare so that late work of an earlier prepare is dropped. */
        private volatile int generation;

        private Engine() {
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void prepare(final az... renderers) {
            final int current = ++generation;
            setState(STATE_PREPARING);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (current != generation) {
                        return;
                    }
                    setState(STATE_BUFFERING);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (az renderer : renderers) {
                                if (renderer != null && !renderer.prepare()) {
                                    return;
                                }
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (current != generation) {
                                        return;
                                    }
                                    readySince = SystemClock.elapsedRealtime();
                                    setState(STATE_READY);
                                    for (az renderer : renderers) {
                                        if (renderer != null) {
                                            renderer.onReady();
                                        }
                                    }
                                }
                            });
                        }
                    }, "StandInPlayerLoader").start();
                }
            });
        }

        @Override
        public void sendMessage(az renderer, int messageType, Object message) {
            // Messages reach the renderer at once on the caller's thread, whereas the library's
            // player queues them and delivers them on its own playback thread.
            if (renderer != null) {
                renderer.handleMessage(messageType, message);
            }
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady != playWhenReady) {
                positionMs = getCurrentPosition();
                readySince = SystemClock.elapsedRealtime();
                this.playWhenReady = playWhenReady;
                for (Listener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public void seekTo(long positionMs) {
            this.positionMs = positionMs;
            readySince = SystemClock.elapsedRealtime();
        }

        @Override
        public long getCurrentPosition() {
            if (state == STATE_READY && playWhenReady) {
                // Position grows with wall-clock time since readySince and has no upper limit,
                // while the library's player takes it from playback and stops at the end of the
                // media, going to state 5, which nothing here ever sets.
                return positionMs + SystemClock.elapsedRealtime() - readySince;
            }
            return positionMs;
        }

        @Override
        public void stop() {
            generation++;
            setState(STATE_IDLE);
        }

        @Override
        public void release() {
            generation++;
            state = STATE_IDLE;
            listeners.clear();
        }

        private void setState(int newState) {
            if (state == newState) {
                return;
            }
            state = newState;
            for (Listener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
