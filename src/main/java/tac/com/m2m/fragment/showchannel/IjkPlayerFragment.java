/*
 * Plays a channel in an IjkVideoView from a token-protected stream. initContentView configures the
 * view, registers an IjkTokenReceiver for "token" broadcasts and adds a SurfaceStateCallback. When
 * the surface is created, a token is requested. The receiver stores it and calls startPlayback, or
 * updates the headers of a running stream. surfaceReady is the lock those callbacks share, so a
 * token is applied only while the surface exists. onPrepared hides loading, and onChannelRetry
 * decides between a new token request and a retry report.
 */
package tac.com.m2m.fragment.showchannel;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.util.concurrent.atomic.AtomicBoolean;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.callback.GuideScreenListener;
import tac.com.m2m.ijkplayer.media.IjkErrorCallback;
import tac.com.m2m.ijkplayer.media.IjkVideoView;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.util.ToastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerFragment extends ShowChannelFragment implements IjkErrorCallback, IMediaPlayer.OnPreparedListener {

    /**
     * Set in onAttach by casting the context, which throws ClassCastException if the context lacks
     * the interface. It is cleared in onDetach, so uses check for null.
     */
    protected GuideScreenListener listener;

    ChannelInfo channelInfo;

    @InjectView(R.id.item_textureView)
    protected IjkVideoView mTextureView;

    /**
     * Created before the surface callback is added, because SurfaceStateCallback and
     * IjkTokenReceiver lock on it.
     */
    AtomicBoolean surfaceReady;




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.listener = (GuideScreenListener) context;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }


    @Override
    protected void initContentView(LayoutInflater inflater, View root, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            setChannelInfo(bundle.getParcelable("channel"));
            if (savedInstanceState == null) {
                // The sender toast appears on first creation only, not after recreation.
                ToastUtils.showStreamToast(bundle.getString("sender_name"));
            }
        }
        surfaceReady = new AtomicBoolean(false);
        mTextureView.setOnPreparedListener(this);
        mTextureView.setTurnOnBitrateWork(true);
        mTextureView.setTurnOffAudio(false);
        mTextureView.setErrorCallback(this);
        mTextureView.setTurnOnCookieHelper(true);
        mTextureView.setUseOnlyLowestStream(false);
        mTextureView.init();
        registerTokenReceiver();
        mTextureView.addSurfaceCallback(new SurfaceStateCallback(this));

    }

    private void registerTokenReceiver() {
        addActionHandler("token", new IjkTokenReceiver(this));
    }

    /**
     * The id goes to the wait timer through scheduleTokenRefresh, with -1 when no channel is set.
     */
    @Override
    public int getChannelId() {
        return channelInfo == null ? -1 : channelInfo.getChannelId();
    }


    /**
     * Clearing loading lets the next onChannelRetry re-request a token. Playback begins only when
     * the token broadcast arrives.
     */
    public void playChannel(ChannelInfo channel) {
        loading = false;
        if (listener != null) {
            this.listener.onShowLoading();
            this.listener.onShowEmpty();
        }
        setChannelInfo(channel);
        requestToken();
    }

    @Override
    public void playFromArguments(Bundle arguments) {
        if (arguments != null){
            playChannel(arguments.getParcelable("channel"));
            ToastUtils.showStreamToast(arguments.getString("sender_name"));
        }
    }

    public void requestToken() {
        cancelTokenWaitTimer();
        if (channelInfo != null) {
            App.getInstance().requestToken(channelInfo.getChannelId());
        }
    }

    /**
     * Requires a token on channelInfo, which IjkTokenReceiver sets before calling this. The header
     * is applied before the URI is set and playback starts.
     */
    public void startPlayback() {
        if (channelInfo != null) {
            if (listener != null) {
                this.listener.onShowLoading();
                this.listener.onShowEmpty();
            }
            mTextureView.setHeaders(channelInfo.getToken().getHeader());
            mTextureView.setVideoURI(Uri.parse(channelInfo.getStreamUrl()));
            mTextureView.start();
        }
    }

    public void stopPlayback() {
        if (mTextureView != null) {
            mTextureView.stopPlayback();
        }
    }

    @Override
    public void releasePlayer() {
        cancelTokenWaitTimer();
        stopPlayback();
        if (mTextureView == null){
            Log.e(TAG, "textureview = null");
        }else {
            mTextureView.resetPlayback();
            mTextureView.release(true);
            mTextureView.resetView();
        }
    }

    @Override
    public void onPlaybackStopped() {
        cancelTokenWaitTimer();
        stopPlayback();
        if (mTextureView == null){
            Log.e(TAG, "textureview = null");
        }else {
            mTextureView.resetPlayback();
            mTextureView.release(true);
            mTextureView.resetView();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ijkplayer_fragment;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        loading = false;
        if (listener != null){
            this.listener.onHideLoading();
            this.listener.onShowEmpty();
        }
    }

    private void setChannelInfo(ChannelInfo channel) {
        this.channelInfo = channel;
    }

    /**
     * The first failure releases the player and requests a new token. Further failures before
     * playChannel or onPrepared clear loading only report onRetry to the listener.
     */
    @Override
    public void onChannelRetry() {
        if (!loading) {
            loading = true;
            releasePlayer();
            M2MAppImpl.getInstance().requestToken(getChannelId());
        } else if (listener != null) {
            listener.onRetry();
        }
    }

}
