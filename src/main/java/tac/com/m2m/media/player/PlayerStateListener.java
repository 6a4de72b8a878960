/*
 * ChannelPlayer calls onPlayerStateChanged only when the play flag or state differs from its last
 * report, and calls onPlayerError before reporting idle.
 */
package tac.com.m2m.media.player;

/**
 * Player state, error and video size events of a ChannelPlayer. States: 1 idle, 2 preparing,
 * 3 buffering, 4 ready, 5 ended.
 */
public interface PlayerStateListener {

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onPlayerError(Exception e);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
