/*
 * Keeps IjkPlayerFragment.surfaceReady in step with the video surface. Creation sets it and
 * requests a token, and destruction clears it and releases the player. Each step runs under the
 * surfaceReady lock that IjkTokenReceiver also takes, so no token is applied mid-change.
 */
package tac.com.m2m.fragment.showchannel;

import android.util.Log;
import android.view.SurfaceHolder;

class SurfaceStateCallback implements SurfaceHolder.Callback {

    final IjkPlayerFragment fragment;

    SurfaceStateCallback(IjkPlayerFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (fragment.surfaceReady) {
            fragment.surfaceReady.set(true);
            Log.d("Surface", "surfaceCreated");
            fragment.requestToken();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (fragment.surfaceReady) {
            fragment.surfaceReady.set(false);
            fragment.releasePlayer();
        }
    }
}
