/*
 * Works like the HLS factory, but reads the URI through a different data source built with the
 * context and builds no text renderer. Everything is built before buildRenderers returns, so
 * cancel has nothing to drop.
 */
package tac.com.m2m.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer.UriSampleSource;
import com.google.android.exoplayer.a.a_2;
import com.google.android.exoplayer.al;
import com.google.android.exoplayer.az;
import com.google.android.exoplayer.i.p;
import com.google.android.exoplayer.u;

/**
 * Builds the renderers of a single progressive file (e.g. MP4): video and audio from one sample
 * source reading the URI.
 */
public class ProgressiveSource implements MediaSourceFactory {

    /**
     * 256 segments of 64 KiB make 16,777,216 bytes, the same as the HLS factory's non-TV buffer.
     */
    private static final int BUFFER_SIZE = 256 * 64 * 1024;

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ProgressiveSource(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    @Override
    public void buildRenderers(ChannelPlayer player) {
        Handler mainHandler = player.getMainHandler();
        UriSampleSource sampleSource = new UriSampleSource(uri.toString(),
                new p(context, null, userAgent), BUFFER_SIZE, mainHandler, player, 0);
        // Slots 2 and 3 stay null because there is no text renderer; index 0 must be video for
        // ChannelPlayer.
        az[] renderers = new az[4];
        renderers[0] = new al(sampleSource, null, true, 1, 5000, null, mainHandler, player, 50);
        renderers[1] = new u(sampleSource, null, true, mainHandler, player,
                a_2.a(context));
        player.onRenderers(renderers, null);
    }

    @Override
    public void cancel() {
        // The renderers are built at once; nothing is pending.
    }
}
