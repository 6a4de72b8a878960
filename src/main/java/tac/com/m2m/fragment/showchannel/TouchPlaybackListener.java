/*
 * Lets a tap on the video toggle the ExoPlayerFragment controller on press and report a click on
 * release.
 */
package tac.com.m2m.fragment.showchannel;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for control visibility
 *
 */
class TouchPlaybackListener implements View.OnTouchListener {

    final ExoPlayerFragment fragment;

    /**
     * Initialize required objects
     *
     * @param fragment the ExoPlayerFragment instance
     */
    TouchPlaybackListener(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.toggleController();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        // Consuming every event keeps the rest of the gesture coming here, so ACTION_UP follows
        // ACTION_DOWN.
        return true;
    }
}
