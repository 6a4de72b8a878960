/*
 * ChannelPlayer calls it for every ended state the engine reports.
 */
package tac.com.m2m.media.player;

/**
 * Told when the channel's stream has ended, so the channel must be requested again.
 */
public interface ReloadListener {

    void onChannelUnavailable();
}
