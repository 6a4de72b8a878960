package tac.com.m2m.fragment.showchannel;

import android.content.Intent;

import c.a.a.a.e_2;

import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.navigation.ContentReceiverCallback;

/**
 * Broadcast listener for token responses of ExoPlayerFragment
 *
 */
class ExoTokenReceiver implements ContentReceiverCallback {

    final ExoPlayerFragment fragment;


    /**
     * Initialize required objects
     *
     * @param fragment the ExoPlayerFragment instance
     */
    ExoTokenReceiver(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        // The wait timer is cancelled before any token handling.
        fragment.cancelTokenWaitTimer();
        // In this branch the token is ignored and the listener is told to finish.
        if (e_2.d()) {
            fragment.listener.onDone();
        } else {
            synchronized (fragment.surfaceReady) {
                // Tokens arriving while no surface texture is available, and empty answers, are
                // dropped.
                if (fragment.surfaceReady.get() && intent.getParcelableExtra("token") != null) {
                    ChannelToken token = intent.getParcelableExtra("token");

                    // When the wait timer is idle, the token is stored and a new player is built.
                    // Otherwise it is applied to the running player.
                    if (fragment.tokenWaitTimer.isIdle()) {
                        if(fragment.channelInfo != null) {
                            fragment.channelInfo.setToken(token);
                        }
                        fragment.initExoPlayerView();
                    } else {
                        fragment.resetTokenWaitTimer();
                        fragment.applyChannelToken(token);
                    }

                    // Versions of 0 or less schedule no follow-up.
                    if (token.getVersion() > 0) {
                        fragment.scheduleTokenRefresh(token.getVersion());
                    }
                }
            }
        }
    }
}
