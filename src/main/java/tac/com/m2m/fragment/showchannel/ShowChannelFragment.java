package tac.com.m2m.fragment.showchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import tac.com.m2m.controller.TokenWaitTimer;
import tac.com.m2m.navigation.ContentFragment;

/**
 * Content view for show tv channel including channel play
 */
public abstract class ShowChannelFragment extends ContentFragment {

    /**
     * Created in initContentView and null until it runs.
     */
    protected TokenWaitTimer tokenWaitTimer;

    /**
     * Set by a retry that is still in progress. Subclasses clear it when playback starts or is
     * prepared.
     */
    protected boolean loading = false;

    @Override
    protected void initContentView(LayoutInflater inflater, View root, Bundle savedInstanceState) {
        tokenWaitTimer = new TokenWaitTimer();
    }

    public abstract void playFromArguments(Bundle arguments);

    public abstract int getChannelId();

    public abstract void releasePlayer();

    public abstract void onPlaybackStopped();

    public void resetTokenWaitTimer() {
        tokenWaitTimer.reset();
    }

    /**
     * Schedules the wait timer with the token's interval (its version) and the current channel id.
     */
    public void scheduleTokenRefresh(int interval) {
        tokenWaitTimer.schedule(interval, getChannelId());
    }


    public void cancelTokenWaitTimer() {
        tokenWaitTimer.cancelTimer();
    }
}
