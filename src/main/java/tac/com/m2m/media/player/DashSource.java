/*
 * Keeps at most one ManifestLoader: each build starts a new one for the given player, and cancel
 * stops it and forgets it, so repeat cancels do nothing. ChannelPlayer.prepare calls cancel before
 * buildRenderers, so any earlier loader is stopped first.
 */
package tac.com.m2m.media.player;

import android.content.Context;

import tac.com.m2m.media.CacheTokenProvider;

/**
 * Builds the renderers of a manifest-based adaptive stream through ManifestLoader; protected
 * streams use the given DRM callback.
 */
public class DashSource implements MediaSourceFactory {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final CacheTokenProvider drmCallback;
    private ManifestLoader loader;

    public DashSource(Context context, String userAgent, String url, CacheTokenProvider drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.drmCallback = drmCallback;
    }

    @Override
    public void buildRenderers(ChannelPlayer player) {
        // This method calls neither onRenderers nor onRenderersError; results reach the player
        // through the loader.
        loader = new ManifestLoader(context, userAgent, url, drmCallback, player);
        loader.load();
    }

    @Override
    public void cancel() {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
    }
}
