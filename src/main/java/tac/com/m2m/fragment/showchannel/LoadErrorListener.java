package tac.com.m2m.fragment.showchannel;

import android.util.Log;

import com.tac.m2m.tv.R;

import java.io.IOException;

import tac.com.m2m.media.PlaybackEventListener;

/**
 * Listener for load error
 *
 */
class LoadErrorListener extends PlaybackEventListener {

    final ExoPlayerFragment fragment;

    /**
     * Initialize required objects
     *
     * @param fragment the ExoPlayerFragment instance
     */
    LoadErrorListener(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadError(int sourceId, IOException e) {
        super.onLoadError(sourceId, e);
        Log.e(ExoPlayerFragment.TAG, "onLoadError");
        // Exceptions are matched by their text. Socket timeouts and errors that retryOnHttpError
        // handles leave playback running.
        if (!e.toString().contains("SocketTimeoutException") && !fragment.retryOnHttpError(e)) {
            fragment.releasePlayer();
            // Without a listener, playback is still stopped but nothing is reported.
            if (fragment.listener != null) {
                fragment.listener.onSelected(R.string.error_loading_channel_try_later);
                fragment.listener.onHideLoading();
                fragment.notifyLoadFailure();
                // One re-request per failure period, so a stream that keeps failing is not asked
                // for again and again.
                if (!fragment.loading) {
                    fragment.retryChannel();
                }
            }
        }
    }
}
