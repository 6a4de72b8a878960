package tac.com.m2m.fragment.showchannel;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

/**
 * TextureView surface state listener
 *
 */
class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

    final ExoPlayerFragment fragment;

    /**
     * Initialize required objects
     *
     * @param fragment the ExoPlayerFragment instance
     */
    TextureSurfaceListener(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // ExoTokenReceiver drops tokens while this flag is false.
        fragment.surfaceReady.set(true);
        Log.d("Test", " set surface in onSurfaceTextureAvailable");
        // The token is requested only when a channel is known and no player exists yet.
        if (fragment.player == null && fragment.channelInfo != null) {
            fragment.requestToken();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        fragment.surfaceReady.set(false);
        // Returning false keeps the SurfaceTexture alive, so its owner is responsible for
        // releasing it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

}
