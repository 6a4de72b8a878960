package tac.com.m2m.fragment;

import android.media.MediaPlayer;

/**
 * Forwards every video size change from the player to the fragment, unchanged.
 */
class TVVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    final TVFragment fragment;

    TVVideoSizeListener(TVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        fragment.adjustVideoSize(mediaPlayer, width, height);
    }
}
