/*
 * IjkVideoView calls this from its player's error listener and passes no error codes.
 */
package tac.com.m2m.ijkplayer.media;

/**
 * Told by IjkVideoView when playback fails, so the channel can be asked for again.
 */
public interface IjkErrorCallback {

    void onChannelRetry();
}
