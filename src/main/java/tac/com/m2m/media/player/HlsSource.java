/*
 * Builds everything synchronously inside buildRenderers and answers with onRenderers before
 * returning, so cancel has nothing to stop. The player is the event listener for the sample source
 * and for the video and audio renderers, with their callbacks going through its main handler.
 */
package tac.com.m2m.media.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.UriSampleSource;
import com.google.android.exoplayer.a.a_2;
import com.google.android.exoplayer.al;
import com.google.android.exoplayer.az;
import com.google.android.exoplayer.h.h;
import com.google.android.exoplayer.i.o;
import com.google.android.exoplayer.u;

/**
 * Builds the renderers of an HLS stream: video, audio and captions from one sample source that
 * loads the playlist through the HTTP data source (which carries the stream token headers).
 * Captions and ID3 metadata go to the given BufferListener. A TV box gets the larger buffer.
 */
public class HlsSource implements MediaSourceFactory {

    /**
     * The buffer is a whole number of 64 KiB segments: 256 segments make 16 MiB, 512 make 32 MiB.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENTS = 256;
    private static final int TV_BUFFER_SEGMENTS = 512;

    private final Context context;
    private final String userAgent;
    private final String url;
    private final boolean isTvDevice;
    private final BufferListener bufferListener;

    public HlsSource(Context context, String userAgent, String url, boolean isTvDevice, BufferListener bufferListener) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.isTvDevice = isTvDevice;
        this.bufferListener = bufferListener;
    }

    @Override
    public void buildRenderers(ChannelPlayer player) {
        Handler mainHandler = player.getMainHandler();
        int bufferSize = (isTvDevice ? TV_BUFFER_SEGMENTS : BUFFER_SEGMENTS) * BUFFER_SEGMENT_SIZE;
        // One sample source, bufferSize bytes large, is passed to all three renderers.
        UriSampleSource sampleSource = new UriSampleSource(url, new o(userAgent, null), bufferSize,
                mainHandler, player, 0);
        al videoRenderer = new al(sampleSource, null, true, 1, 5000, null, mainHandler, player, 50);
        u audioRenderer = new u(sampleSource, null, true,
                mainHandler, player, a_2.a(context));
        // Text output goes straight to the buffer listener on the main handler's looper, not
        // through ChannelPlayer.onCues.
        h textRenderer = new h(sampleSource,
                bufferListener, mainHandler.getLooper());

        // Four slots with index 3 left null; ChannelPlayer reads index 0 as the video renderer.
        az[] renderers = new az[4];
        renderers[0] = videoRenderer;
        renderers[1] = audioRenderer;
        renderers[2] = textRenderer;
        player.onRenderers(renderers, null);
    }

    @Override
    public void cancel() {
        // The renderers are built at once; nothing is pending.
    }
}
