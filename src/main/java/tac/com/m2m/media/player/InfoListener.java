package tac.com.m2m.media.player;

/**
 * Informational playback events of a ChannelPlayer (formats, bandwidth). The player reports none
 * of its own yet, so the interface declares no method.
 */
public interface InfoListener {
}
