/*
 * Drives the bottom info panel. bindViews injects the views and parks the panel below its place.
 * showChannel fills in the channel and programme text, slides the panel up and starts a 5-second
 * HideInfoTask. That task reports InfoState.NONE to the listener and slides the panel out.
 * bindViews must run before any other call, since every method touches the injected views.
 */
package tac.com.m2m.controller;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.util.Timer;

import tac.com.m2m.callback.ResultListener;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.view.MyriadProTextView;

public class ChannelDataController {
    @InjectView(R.id.rl_bottom_layout) protected LinearLayout mMainLayout;

    @InjectView(R.id.iv_logo) protected ImageView mLogo;

    @InjectView(R.id.tv_channel_title) protected MyriadProTextView mChannelName;
    @InjectView(R.id.tv_program_name) protected MyriadProTextView mProgramNow;
    @InjectView(R.id.tv_program_name_next) protected MyriadProTextView mProgramNext;
    @InjectView(R.id.tv_program_time_next) protected MyriadProTextView mTimeNext;
    @InjectView(R.id.tv_program_time) protected MyriadProTextView mTimeNow;

    private Timer hideTimer;
    ResultListener stateListener;

    private int bottomOffset;

    public ChannelDataController(ResultListener listener){
        stateListener = listener;
    }

    public void bindViews(View view){
        ButterKnife.inject(this, view);
        // Start with the info panel pushed 100dp below its place
        bottomOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, view.getResources().getDisplayMetrics());
        // Example: 100dp at a density of 2.0 gives a bottomOffset of 200 px.
        mMainLayout.setTranslationY(bottomOffset);
    }

    public void showChannel(ChannelInfo channel, String next, String now, String timeNext, String timeNow) {
        // Cancelling first stops a timer left from an earlier channel from sliding this one out
        // early. scheduleHide itself does not cancel the old timer.
        cancelHide();
        mTimeNext.setText(timeNext);
        mTimeNow.setText(timeNow);
        mChannelName.setText(channel.getName());
        // A null next programme leaves the previous text in place; ChannelInfoLoaderCallback
        // passes an empty string instead.
        if(next != null)
            mProgramNext.setText(next);
        mProgramNow.setText(now);
        channel.loadLogo(mLogo);
        mMainLayout.animate().translationY(0);
        scheduleHide();
    }

    public void slideOut(){
        mMainLayout.animate().translationY(mMainLayout.getHeight());
    }

    public void scheduleHide(){
        hideTimer = new Timer();
        hideTimer.schedule(new HideInfoTask(this), 5000);
    }

    public void cancelHide(){
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

}
