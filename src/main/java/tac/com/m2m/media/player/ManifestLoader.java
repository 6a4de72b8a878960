/*
 * Fetches a manifest from a url and, once it arrives, wires video, audio and text renderer chains
 * for the given player and hands them over through onRenderers. load() starts the fetch on the
 * looper of the player's main handler, with this object as the listener. The two a callbacks then
 * either report an IOException through onRenderersError or build the renderers. cancel() only
 * raises a flag that makes both callbacks return early, so a fetch already in flight still
 * completes but its result is dropped.
 */
package tac.com.m2m.media.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer.al;
import com.google.android.exoplayer.az;
import com.google.android.exoplayer.b.u;
import com.google.android.exoplayer.c.f;
import com.google.android.exoplayer.e_2;
import com.google.android.exoplayer.g.b_2;
import com.google.android.exoplayer.g.d_2;
import com.google.android.exoplayer.i.m;
import com.google.android.exoplayer.i.o;
import com.google.android.exoplayer.i.p;
import com.google.android.exoplayer.j.ae;

import java.io.IOException;

final class ManifestLoader implements com.google.android.exoplayer.j.l<d_2> {

	private final Context context;
	private final String userAgent;
	private final ChannelPlayer player;
	private final f drmCallback;
	private final com.google.android.exoplayer.j.g<d_2> manifestFetcher;

	private boolean canceled;

	public ManifestLoader(Context context, String userAgent, String manifestUrl,
			f drmCallback, ChannelPlayer player) {
		this.context = context;
		this.userAgent = userAgent;
		this.drmCallback = drmCallback;
		this.player = player;
		this.manifestFetcher = new com.google.android.exoplayer.j.g<d_2>(manifestUrl,
				new o(userAgent, null), new com.google.android.exoplayer.g.h());
	}

	public void load() {
		manifestFetcher.a(player.getMainHandler().getLooper(), this);
	}

	public void cancel() {
		canceled = true;
	}

	@Override
	public void a(IOException e) {
		if (canceled) {
			return;
		}

		player.onRenderersError(e);
	}

	@Override
	public void a(d_2 manifest) {
		if (canceled) {
			return;
		}

		Handler mainHandler = player.getMainHandler();
		e_2 loadControl = new e_2(new com.google.android.exoplayer.i.l(65536), null, false);
		m bandwidthMeter = new m(mainHandler, player);

		com.google.android.exoplayer.c.g drmSessionManager = null;
		// When the manifest's e field is set, a drmSessionManager is built from e.a. On platform
		// versions below JELLY_BEAN_MR2 (API 18), the loader reports an error instead and builds
		// no renderers.
		if (manifest.e != null) {
			if (ae.a < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				player.onRenderersError(new com.google.android.exoplayer.c.o(
						1));
				return;
			}
			try {
				drmSessionManager = new com.google.android.exoplayer.c.g(manifest.e.a,
						player.getPlaybackLooper(), drmCallback, null, mainHandler, player);
			} catch (com.google.android.exoplayer.c.o e) {
				player.onRenderersError(e);
				return;
			}
		}

		// Build the video renderer.
		p videoDataSource = new p(context, bandwidthMeter, userAgent);
		// All three chains share the manifest fetcher, bandwidthMeter and loadControl, but each
		// gets its own data source; only this video chain passes bandwidthMeter into a u instance.
		b_2 videoChunkSource = new b_2(manifestFetcher, 
				new com.google.android.exoplayer.g.a_2(context, 1), videoDataSource,
				new u(bandwidthMeter), 30000);
		// The third argument is 256 * 1024 * 50 = 13,107,200; the audio chain uses 54 * 64 * 1024
		// = 3,538,944 and the text chain 128 * 1024 = 131,072.
		com.google.android.exoplayer.b.g videoSampleSource = new com.google.android.exoplayer.b.g(videoChunkSource, loadControl,
				256 * 1024 * 50, mainHandler, player, 0);
		al videoRenderer = new al(videoSampleSource,
		       drmSessionManager, true, 1,
			   5000, null, mainHandler, player, 50);

		// Build the audio renderer.
		p audioDataSource = new p(context, bandwidthMeter, userAgent);
		b_2 audioChunkSource = new b_2(manifestFetcher, 
				new com.google.android.exoplayer.g.a_2(context, 0), audioDataSource,
				null, 30000);
		com.google.android.exoplayer.b.g audioSampleSource = new com.google.android.exoplayer.b.g(audioChunkSource, loadControl,
				54 * 64 * 1024, mainHandler, player, 1);
		com.google.android.exoplayer.u audioRenderer =  new com.google.android.exoplayer.u(
				audioSampleSource, drmSessionManager, true, mainHandler, player,
		        com.google.android.exoplayer.a.a_2.a(context));

		// Build the text renderer.
		p textDataSource = new p(context, bandwidthMeter, userAgent);
		b_2 textChunkSource = new b_2(manifestFetcher, 
				new com.google.android.exoplayer.g.a_2(context, 2), textDataSource,
				null, 30000);
		com.google.android.exoplayer.b.g textSampleSource = new com.google.android.exoplayer.b.g(textChunkSource, loadControl,
				128 * 1024, mainHandler, player, 2);
		com.google.android.exoplayer.h.h textRenderer =  new com.google.android.exoplayer.h.h(
				textSampleSource, player, mainHandler.getLooper());

		// Invoke the callback.
		az[] renderers = new az[4];
		renderers[0] = videoRenderer;
		renderers[1] = audioRenderer;
		renderers[2] = textRenderer;
		player.onRenderers(renderers, bandwidthMeter);
	}
}
