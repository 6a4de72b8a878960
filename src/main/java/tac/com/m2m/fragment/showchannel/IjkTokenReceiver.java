package tac.com.m2m.fragment.showchannel;

import android.content.Intent;
import android.text.TextUtils;

import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.navigation.ContentReceiverCallback;

class IjkTokenReceiver implements ContentReceiverCallback {

    final IjkPlayerFragment fragment;

    IjkTokenReceiver(IjkPlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onBroadcastReceived(String action, Intent intent) {
        fragment.cancelTokenWaitTimer();
        synchronized (fragment.surfaceReady) {
            // Tokens are dropped until the surface is ready, and empty answers always.
            if (fragment.surfaceReady.get() && intent.getParcelableExtra("token") != null){
                ChannelToken channelToken = intent.getParcelableExtra("token");
                // A fresh start happens when the wait timer is idle (the first token of a channel),
                // and for a token without a header, which goes into the stream URL.
                if(fragment.tokenWaitTimer.isIdle() || TextUtils.isEmpty(channelToken.getHeader())) {
                    fragment.channelInfo.setToken(channelToken);
                    fragment.startPlayback();
                }else {
                    // Otherwise the timer is reset and the running view gets the new token's
                    // header.
                    fragment.resetTokenWaitTimer();
                    fragment.mTextureView.updateHeaders(channelToken.getHeader());
                }
                // Versions of 0 or less schedule no follow-up.
                if (channelToken.getVersion() > 0) {
                    fragment.scheduleTokenRefresh(channelToken.getVersion());
                }
            }
        }
    }

}
