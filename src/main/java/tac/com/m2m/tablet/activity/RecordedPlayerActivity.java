/*
 * Shows a FullScreenTvFragment, set up from the launching intent's extras, as a full-screen player
 * with the toolbar hidden and the screen kept on. The activity implements GuideScreenListener by
 * forwarding each callback to that fragment. Callers holding the activity therefore reach the
 * player's loading, message, empty, retry and channel-data handling.
 */
package tac.com.m2m.tablet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import tac.com.m2m.callback.GuideScreenListener;
import tac.com.m2m.fragment.showchannel.FullScreenTvFragment;
import tac.com.m2m.navigation.ContentActivity;
import tac.com.m2m.security.PlayerType;

public class RecordedPlayerActivity extends ContentActivity implements GuideScreenListener {
    @Override protected Fragment createFragment() {
        FullScreenTvFragment playerFragment = new FullScreenTvFragment();
        playerFragment.setArguments(getIntent().getExtras());
        return playerFragment;
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onToolbarReady(final Toolbar toolbar) {
        super.onToolbarReady(toolbar);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Each forwarding method casts fragment to GuideScreenListener, so the content fragment must
     * implement it or the call throws ClassCastException.
     */
    @Override public void onShowLoading() {
        ((GuideScreenListener) fragment).onShowLoading();
    }

    @Override public void onHideLoading() {
        ((GuideScreenListener) fragment).onHideLoading();
    }

    @Override public void onMessage(final String message) {
        ((GuideScreenListener) fragment).onMessage(message);
    }

    @Override public void onSelected(final int item) {
        ((GuideScreenListener) fragment).onSelected(item);
    }

    /**
     * onDone is the one callback that is not forwarded. It does nothing.
     */
    @Override public void onDone() {
    }

    @Override public void onShowEmpty() {
        ((GuideScreenListener) fragment).onShowEmpty();
    }

    @Override public void onChannelData(final PlayerType playerType) {
        ((GuideScreenListener) fragment).onChannelData(playerType);
    }

    @Override public void onRetry() {
        ((GuideScreenListener) fragment).onRetry();
    }
}
