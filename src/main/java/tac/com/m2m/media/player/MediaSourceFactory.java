/*
 * ChannelPlayer.prepare always calls cancel before buildRenderers, so an implementation needs to
 * keep at most one pending build.
 */
package tac.com.m2m.media.player;

/**
 * Builds the renderers of one stream for a ChannelPlayer: buildRenderers ends with
 * player.onRenderers(...) or player.onRenderersError(...); cancel drops a build in progress.
 */
public interface MediaSourceFactory {

    void buildRenderers(ChannelPlayer player);

    void cancel();
}
