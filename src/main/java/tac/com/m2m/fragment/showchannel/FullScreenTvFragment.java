/*
 * Hosts a child video fragment in fl_video_content and reflects its state on a progress bar, an
 * error text and a channel logo through the GuideScreenListener callbacks. A channel reaches
 * playback in two steps. First, initPlayer creates or reuses the child with arguments whose
 * channel is cleared. Then startPlayTask runs a PlayChannelTask, and its completion calls
 * setChannel, which hands the channel to the child's playFromArguments. A bundle passed to
 * changeChannel, or a restored state holding a channel, replaces the fragment arguments in
 * getChannelArguments. onSaveInstanceState keeps channelInfo under "channel" for that restore.
 */
package tac.com.m2m.fragment.showchannel;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import c.a.a.a.e_2;

import com.google.android.exoplayer.k;
import com.tac.m2m.tv.R;

import tac.com.m2m.callback.GuideScreenListener;
import tac.com.m2m.controller.ScreenWidthHelper;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.security.PlayerType;

public class FullScreenTvFragment extends BaseFragment implements View.OnTouchListener, GuideScreenListener {

    public static final String TAG = FullScreenTvFragment.class.getName();

    /**
     * Returning false leaves touches unconsumed, so they go on to other handlers.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    @InjectView(R.id.switch_channel_progress)
    protected ProgressBar mProgressBar;

    @InjectView(R.id.tv_channel_error_msg)
    protected TextView mErrorTextView;

    @InjectView(R.id.share_video)
    protected ImageView mShareVideo;

    /**
     * When non-null, this takes the place of getArguments() as the source of channel arguments.
     */
    private Bundle savedArguments;

    protected ShowChannelFragment videoFragment;

    protected PlayerType playerType;

    protected ScreenWidthHelper controller;

    protected ChannelInfo channelInfo;

    /**
     * startPlayTask cancels any earlier task before creating a new one, and onDetach detaches it
     * from this fragment.
     */
    private PlayChannelTask playTask;

    public FullScreenTvFragment() {
        super();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_full_screen_tv;
    }


    @Override
    protected void initContentView(LayoutInflater inflater, View root, Bundle savedInstanceState) {
        this.controller = new ScreenWidthHelper();


        // On a fresh start the player is built here. After recreation the child fragment manager
        // has already restored the video fragment, so only the reference is looked up, and the
        // channel that onSaveInstanceState kept takes the place of the arguments.
        if (savedInstanceState == null) {
            this.savedArguments = savedInstanceState;
            Log.d("setMainWithouChannel", "setMainWithouChannel initComponents");
            if (!e_2.d()) {
                initPlayer();
            }
        } else {
            if (savedInstanceState.getParcelable("channel") != null) {
                this.savedArguments = savedInstanceState;
            }
            this.videoFragment = (ShowChannelFragment) getChildFragmentManager().findFragmentById(R.id.fl_video_content);
        }

        final Bundle argument = getChannelArguments();


        // The bundle must carry a "channel" here, because loadLogo is called on it. After
        // recreation no play task starts, but the channel still sizes the share view and loads the
        // logo.
        if (argument != null) {
            channelInfo = argument.getParcelable("channel");
            Log.d(TAG, "init components = oldeUrl");
            if (savedInstanceState == null && !e_2.d()) {
                startPlayTask();
            }
            sizeShareVideo();
            channelInfo.loadLogo(mShareVideo);


        }
    }

    /**
     * If the channel is null, the restored bundle is ignored and the fragment arguments stay in
     * use after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("channel", channelInfo);
        super.onSaveInstanceState(outState);
    }



    /**
     * Shrinks the share view to a quarter of the display in each dimension by editing its layout
     * params in place. For example, a 1920 by 1080 display gives 480 by 270.
     */
    private void sizeShareVideo() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams lp = mShareVideo.getLayoutParams();
        lp.width = width / 4;
        lp.height = height / 4;

    }

    /**
     * Progress is not shown while onRetry has left playerType at CANT_PLAY. onChannelData or
     * initPlayer replace that type.
     */
    @Override
    public void onShowLoading() {
        if (mProgressBar != null && playerType != PlayerType.CANT_PLAY) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessage(String message) {
        mErrorTextView.setText(message);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelected(int resId) {
        mErrorTextView.setText(resId);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * While playerType is CANT_PLAY, an error text shown earlier stays visible.
     */
    @Override
    public void onShowEmpty() {
        if (playerType != PlayerType.CANT_PLAY && mErrorTextView != null) {
            mErrorTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChannelData(PlayerType type) {
        this.playerType = type;
        this.mErrorTextView.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {
        this.playerType = PlayerType.CANT_PLAY;
    }


    /**
     * Locks the same monitor PlayChannelTask takes before calling setChannel. A finishing task
     * therefore either completes its call first or finds itself detached.
     */
    @Override
    public void onDetach() {
        synchronized (this) {
            cancelPlayTask();
            super.onDetach();
        }
    }

    protected void cancelPlayTask() {
        if (playTask != null) {
            playTask.detachFragment();
        }
    }

    public void changeChannel(Bundle arguments) {
        this.savedArguments = arguments;
        channelInfo = arguments.getParcelable("channel");
        Log.d(TAG, "init change channel = oldeUrl");
        startPlayer();
    }

    /**
     * A child that is not an ExoPlayerFragment is stopped and rebuilt with a new play task once a
     * channel is known.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "init components = oldeUrl onResume");
        if (channelInfo != null && videoFragment != null && !(videoFragment instanceof ExoPlayerFragment)) {
            videoFragment.onPlaybackStopped();
            if (!e_2.d()) {
                Log.d("setMainWithouChannel", "setMainWithouChannel initPlayer");
                initPlayer();
                startPlayTask();
            }
        }
    }


    /**
     * cancel(true) keeps the earlier task's onPostExecute from running, so only the newest channel
     * reaches setChannel.
     */
    private void startPlayTask() {
        if (playTask != null) {
            playTask.cancel(true);
        }
        if (channelInfo != null) {
            playTask = new PlayChannelTask(controller, channelInfo, this);
            playTask.execute();
        }

    }


    /**
     * Setting EXO also lifts a CANT_PLAY block on the progress bar. The channel is removed only
     * from a copy, so the child starts without one while the stored arguments keep theirs for
     * setChannel.
     */
    protected void initPlayer() {
        this.playerType = PlayerType.EXO;
        Bundle argument = getChannelArguments();
        if (argument != null) {
            argument = (Bundle) argument.clone();
            argument.putParcelable("channel", null);
        }
        // A reused child has its player released before it gets the channel-less arguments.
        if (videoFragment != null) {
            this.videoFragment.releasePlayer();
            this.videoFragment.playFromArguments(argument);

        } else {
            this.videoFragment = new ExoPlayerFragment();
            videoFragment.setArguments(argument);
            try {
                Log.d(TAG, "setVideoContentFragment oldeUrl");
                // The player is added even after the host saved its state; only a destroyed host
                // throws IllegalStateException, which is logged.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_video_content, videoFragment)
                        .commitAllowingStateLoss();
            } catch (IllegalStateException e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }




    /**
     * This may be null when neither a stored bundle nor fragment arguments exist.
     */
    public Bundle getChannelArguments(){
        return savedArguments == null ? getArguments() : savedArguments;
    }


    /**
     * Writes the channel into the stored bundle itself, so later lookups see it too. Without a
     * child, nothing changes, not even channelInfo.
     */
    public void setChannel(ChannelInfo channel) {
        if (this.videoFragment != null) {
            this.channelInfo = channel;
            Bundle argument = getChannelArguments();
            argument.putParcelable("channel", channelInfo);
            this.videoFragment.playFromArguments(argument);
        }
    }


    /**
     * initPlayer runs only when videoFragment is not a k. A play task starts in either case.
     */
    public void startPlayer() {
        Log.d(TAG, "init player = oldeUrl");
        if (!(videoFragment instanceof k)) {
            Log.d("setMainWithouChannel", "setMainWithouChannel initPlayer");
            initPlayer();
        }
        startPlayTask();
    }
}
