package tac.com.m2m.fragment.showchannel;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener passing key events other than back and menu to the media controller
 *
 */
class BackKeyListener implements View.OnKeyListener {

    final ExoPlayerFragment fragment;

    /**
     * Initialize required objects
     *
     * @param fragment the ExoPlayerFragment instance
     */
    BackKeyListener(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back and menu are never consumed here, so they reach the activity. The media controller
        // is asked only for other keys.
        return keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_MENU && fragment.mediaController.dispatchKeyEvent(event);
    }
}
