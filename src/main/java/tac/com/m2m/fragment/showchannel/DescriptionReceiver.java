package tac.com.m2m.fragment.showchannel;

import android.content.Intent;

import tac.com.m2m.navigation.ContentReceiverCallback;

/**
 * Broadcast listener for channel description changes
 *
 */
class DescriptionReceiver implements ContentReceiverCallback {

    final ExoPlayerFragment fragment;

    /**
     * Initialize required objects
     *
     * @param fragment ExoPlayerFragment instance to bind with this listener
     */
    DescriptionReceiver(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        // With no listener, the message, the loading change and notifyLoadFailure are all skipped.
        if (fragment.listener != null) {
            fragment.listener.onMessage(intent.getStringExtra("description"));
            fragment.listener.onHideLoading();
            fragment.notifyLoadFailure();
        }
    }
}
