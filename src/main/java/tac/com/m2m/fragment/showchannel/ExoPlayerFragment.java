/*
 * Plays a channel stream in a TextureView through ChannelPlayer and reacts to the player's state,
 * error and video-size callbacks. Playback starts with a token: switchChannel or onResume asks App
 * for a channel token. When called, initExoPlayerView releases any old player, applies the
 * channel's token and calls preparePlayer. preparePlayer builds the player from createMediaSource
 * once a surface texture exists. Errors either trigger a retry through retryChannel or release the
 * player and report to the attached GuideScreenListener. releasePlayer tears down the player and
 * ends the PlaybackEventListener session started in preparePlayer.
 */
package tac.com.m2m.fragment.showchannel;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.MediaController;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.a.e_2;
import com.google.android.exoplayer.f.f;
import com.google.android.exoplayer.f.g;
import com.google.android.exoplayer.i.o;
import com.google.android.exoplayer.i.w;
import com.google.android.exoplayer.j.ae;
import com.google.android.exoplayer.k;
import com.google.android.exoplayer.r;
import com.tac.m2m.tv.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.callback.GuideScreenListener;
import tac.com.m2m.media.CacheTokenProvider;
import tac.com.m2m.media.PlaybackEventListener;
import tac.com.m2m.media.player.BufferListener;
import tac.com.m2m.media.player.ChannelPlayer;
import tac.com.m2m.media.player.DashSource;
import tac.com.m2m.media.player.ErrorCallback;
import tac.com.m2m.media.player.HlsSource;
import tac.com.m2m.media.player.MediaSourceFactory;
import tac.com.m2m.media.player.PlayerStateListener;
import tac.com.m2m.media.player.ProgressiveSource;
import tac.com.m2m.media.player.ReloadListener;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.security.PlayerType;
import tac.com.m2m.util.ToastUtils;

public class ExoPlayerFragment extends ShowChannelFragment implements
        SurfaceHolder.Callback,
        e_2,
        r,
        ReloadListener,
        ErrorCallback,
        BufferListener,
        PlayerStateListener {

    final static String TAG = k.class.getName();
    /**
     * One manager is shared by every instance and installed as the process-wide default
     * CookieHandler. ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server
     * that set them.
     */
    private static final CookieManager cookieManager;
    AtomicBoolean surfaceReady;
    ChannelInfo channelInfo;
    MediaController mediaController;
    ChannelPlayer player;

    @InjectView(R.id.surface_view)
    protected TextureView surfaceView;


    @InjectView(R.id.shutter)
    protected View shutterView;

    @InjectView(R.id.video_frame)
    protected AspectRatioFrameLayout videoFrame;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Set when a new player is built, or after an error or retry, so that the next preparePlayer
     * calls prepare once.
     */
    private boolean needsPrepare;
    private long playbackPosition;
    private boolean inBackground;
    private int playerType;
    private Timer timer;

    private com.google.android.exoplayer.a.b_2 audioCapabilitiesReceiver;

    private PlaybackEventListener eventListener;

    protected GuideScreenListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "attach");
        // listener stays null if the host is not a GuideScreenListener. Callers check it before
        // use, and notifyLoadFailure relies on its callers doing so.
        if (context instanceof GuideScreenListener) {
            listener = (GuideScreenListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        Log.d(TAG, "onDetach");
        super.onDetach();
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View root, Bundle savedInstanceState) {
        super.initContentView(inflater, root, savedInstanceState);

        // Type 2 selects HlsSource in createMediaSource, and this is the only assignment of
        // playerType in this class.
        playerType = 2;
        // After recreation the saved state supplies the channel. The sender toast here is shown
        // only on a fresh start.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        boolean showControl = false;
        surfaceReady = new AtomicBoolean(false);

        surfaceView.setSurfaceTextureListener(new TextureSurfaceListener(this));

        if (bundle != null) {
            setChannelInfo(bundle.getParcelable("channel"));
            showControl = bundle.getBoolean("show_media_controller");
            if (savedInstanceState == null) {
                ToastUtils.showStreamToast(bundle.getString("sender_name"));
            }
        }

        root.setOnTouchListener(new TouchPlaybackListener(this));

        root.setOnKeyListener(new BackKeyListener(this));

        mediaController = new MediaController(getActivity());

        if (showControl) {
            mediaController.setAnchorView(root);
        }

        // The identity comparison avoids installing the same manager again on every view creation.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        audioCapabilitiesReceiver = new com.google.android.exoplayer.a.b_2(getContext(), this);
        audioCapabilitiesReceiver.a();

        // Action handlers are registered before playFromArguments issues the first token request.
        registerReceivers();
        playFromArguments(bundle);
    }

    @Override
    public int getChannelId() {
        return channelInfo == null ? -1 : channelInfo.getChannelId();
    }

    private void registerReceivers() {
        addActionHandler("open_channel_error", new DescriptionReceiver(this));
        addActionHandler("token",new ExoTokenReceiver(this));
    }



    void applyChannelToken(ChannelToken token) {
        // The token's parameter entries go into the static field o.a, so the last token applied by
        // any instance is what later readers of that field see.
        o.a = token.getParams().entrySet();
    }


    public void initExoPlayerView() {
        Log.d(TAG, "EXOPLAYER VIEW init");
        if (listener != null) {
            listener.onShowLoading();
            listener.onShowEmpty();
        }

        // The old player is released before the new token is applied, and the new one is prepared
        // to play immediately.
        if (channelInfo != null) {
            releasePlayer();
            applyChannelToken(channelInfo.getToken());
            preparePlayer(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        applyCaptionStyle();
        // Without a player a token is requested instead of building one directly; an existing
        // player only leaves the background state.
        if (player == null) {
            if (channelInfo != null) {
                requestToken();
            }
        } else {
            player.setBackgrounded(false);
        }
    }

    private void onPreparing() {
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!inBackground) {
            releasePlayer();
        } else {
            player.setBackgrounded(true);
        }
        // The shutter covers the surface until the ready state or a video size change hides it
        // again.
        shutterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the a() call on this receiver in initContentView.
        audioCapabilitiesReceiver.b();
        releasePlayer();
    }

    /**
     * Rebuilds playback without releasing the player. The backgrounded flag is read first, then
     * the player is reset and a fresh token is requested, and the flag is restored afterwards.
     */
    @Override
    public void a(com.google.android.exoplayer.a.a_2 audioCapabilities) {
        if (player != null) {
            boolean backgrounded = player.isBackgrounded();
            player.reset();
            requestToken();
            player.setBackgrounded(backgrounded);
        }

    }

    /**
     * playerType 1 builds a DashSource with a CacheTokenProvider, and 2 builds an HlsSource whose
     * flag is true when M2MAppImpl reports the device type "tv". 3 builds a ProgressiveSource from
     * the parsed URL. Any other value, or a null context, throws IllegalStateException, which
     * preparePlayer catches.
     */
    private MediaSourceFactory createMediaSource() {
        Context context = getContext();
        if (context == null) {
            Log.d(TAG, "Context == null");
            throw new IllegalStateException("Unsupported type: " + playerType);
        }
        String userAgent = ae.a(context, "ExoPlayerDemo");
        MediaSourceFactory factory;
        switch (playerType) {

            case 1:
                factory = new DashSource(getContext(), userAgent, channelInfo.getStreamUrl(), new CacheTokenProvider());
                break;
            case 2:
                factory = new HlsSource(getContext(), userAgent, channelInfo.getStreamUrl(), "tv".equals(M2MAppImpl.getDeviceType()), this);
                break;
            case 3:
                factory = new ProgressiveSource(getContext(), userAgent, Uri.parse(channelInfo.getStreamUrl()));
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + playerType);
        }

        return factory;
    }


    private void preparePlayer(boolean playWhenReady) {

        // Without a surface texture nothing is built; a player is made only when preparePlayer is
        // called again later.
        if (surfaceView == null || surfaceView.getSurfaceTexture() == null) {
            Log.d("TEST", "SURFACEVOEW == null  or ( surfaceView.getSurfaceTexture() == null)");
            return;
        }

        try {
            // Listeners are wired once per new player. eventListener starts a session here that
            // releasePlayer ends.
            if (player == null) {
                player = new ChannelPlayer(createMediaSource());
                player.addListener(this);
                player.setReloadListener(this);
                player.setBufferListener(this);
                player.seekTo(playbackPosition);
                player.setErrorCallback(this);
                needsPrepare = true;

                mediaController.setMediaPlayer(player.getPlayerControl());
                mediaController.setEnabled(true);
                eventListener = createEventListener();
                eventListener.startSession();
                player.addListener(eventListener);
                player.setInfoListener(eventListener);
                player.setInternalErrorListener(eventListener);

            }
            // prepare runs once per new player, or after an error or retry has set needsPrepare.
            // setSurface and setPlayWhenReady run on every call.
            if (needsPrepare) {
                player.prepare();
                needsPrepare = false;
            }

            player.setSurface(new Surface(surfaceView.getSurfaceTexture()));
            player.setPlayWhenReady(playWhenReady);

        } catch (IllegalStateException e) {
            Log.d(TAG, e.toString());
        }
    }

    private PlaybackEventListener createEventListener() {

        return new LoadErrorListener(this);
    }

    boolean retryOnHttpError(Exception e) {
        // Only 403 and 404 codes in b retry, and only while loading is false. retryChannel sets
        // loading, and in this class only the ready state and switchChannel clear it, so a failing
        // channel retries once rather than looping.
        if (e instanceof w && !loading) {
            if (HttpURLConnection.HTTP_FORBIDDEN == ((w) e).b
                    || HttpURLConnection.HTTP_NOT_FOUND == ((w) e).b) {
                retryChannel();
                return true;
            }
        }
        return false;
    }

    final void retryChannel() {
        // needsPrepare forces prepare on the rebuilt player. getChannelId is -1 when no channel is
        // set.
        loading = true;
        needsPrepare = true;
        showController();
        releasePlayer();
        App.requestToken(getChannelId());
    }

    @Override
    public void releasePlayer() {
        // Timers are cancelled even when there is no player, and a second call with player already
        // null does nothing more.
        cancelTokenWaitTimer();
        cancelTimer();
        if (player != null) {
            player.seekTo(0);
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            // The event listener's session ends together with the player it was attached to.
            eventListener.endSession();
            eventListener = null;
        }
    }



    @Override
    public void onPlaybackStopped() {
        releasePlayer();
    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State 5, logged as "ended", shows the controls. Every state change cancels the timer.
        if (playbackState == 5) {
            showController();
        }
        cancelTimer();

        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch (playbackState) {
            case 3:
                if (listener != null) {
                    listener.onShowLoading();
                }
                text += "buffering";
                break;
            case 5:
                text += "ended";
                break;
            case 1:
                text += "idle";
                break;
            case 2:
                onPreparing();
                text += "preparing";
                break;
            case 4:
                // Reaching ready ends the loading period started by retryChannel.
                loading = false;
                if (listener != null) {
                    listener.onHideLoading();
                }
                notifyPlaybackReady();
                shutterView.setVisibility(View.GONE);
                text += "ready";
                break;
            default:
                text += "unknown";
                break;
        }
        Log.d(TAG, text);
    }

    private void notifyPlaybackReady() {
        if (listener != null) {
            listener.onChannelData(PlayerType.EXO);
        }
    }

    @Override
    public void onPlayerError(Exception e) {
        Log.e(TAG, "onError");
        if (e instanceof com.google.android.exoplayer.c.o) {
            com.google.android.exoplayer.c.o drmError = (com.google.android.exoplayer.c.o) e;
            int errorStringId;
            // Only c.o errors produce a toast, whose text is picked by comparing ae.a and
            // drmError.a. The HTTP retry check below runs for every error.
            if (ae.a < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                errorStringId = R.string.drm_error_not_supported;
            } else if (drmError.a == 1) {
                errorStringId = R.string.drm_error_unsupported_scheme;
            } else {
                errorStringId = R.string.drm_error_unknown;
            }
            Toast.makeText(App.getContext(), errorStringId, Toast.LENGTH_LONG).show();
        }
        // When no retry happens, the next prepare is forced, the listener is told to show an error
        // and retry, and the player is released last.
        if (!retryOnHttpError(e)) {
            needsPrepare = true;
            showController();
            if (listener != null) {
                listener.onSelected(R.string.error_loading_channel_try_later);
                listener.onHideLoading();
                notifyLoadFailure();
            }
            releasePlayer();
        }
    }

    /**
     * Dereferences listener without a check; both callers in this class check it first.
     */
    protected void notifyLoadFailure() {
        cancelTimer();
        listener.onRetry();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        shutterView.setVisibility(View.GONE);
        // The ratio is width times pixel aspect over height. For example, 1280x720 at 1.0 gives
        // about 1.78, and a zero height falls back to 1 instead of dividing by zero.
        videoFrame.setAspectRatio(
                height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }


    final void toggleController() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            showController();
        }
    }

    private void showController() {
        // A timeout of 0 keeps the controller visible until hide is called.
        mediaController.show(0);
    }

    @Override
    public void onCues(List<com.google.android.exoplayer.h.b_2> cues) {
        // Do nothing
    }

    @Override
    public void onMetadata(Map<String, Object> metadata) {
        // Values are cast by key: TXXX to g, PRIV to f and GEOB to a_2. Any other key is logged by
        // name only.
        for (Map.Entry en : metadata.entrySet()) {
            if ("TXXX".equals(en.getKey())) {
                g txxxMetadata = (g) en.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        "TXXX", txxxMetadata.a, txxxMetadata.b));
            } else if ("PRIV".equals(en.getKey())) {
                f privMetadata = (f) en.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s",
                        "PRIV", privMetadata.a));
            } else if ("GEOB".equals(en.getKey())) {
                com.google.android.exoplayer.f.a_2 geobMetadata = (com.google.android.exoplayer.f.a_2) en.getValue();
                Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        "GEOB", geobMetadata.a,
                        geobMetadata.b, geobMetadata.c));
            } else {
                Log.i(TAG, String.format("ID3 TimedMetadata %s", en.getKey()));
            }
        }
    }

    // SurfaceHolder.Callback implementation

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.clearSurface();
        }
    }

    // Internal methods

    private void applyCaptionStyle() {
        com.google.android.exoplayer.h.a_2 captionStyle;
        float captionScale;
        if (ae.a >= Build.VERSION_CODES.KITKAT) {
            captionStyle = getCaptionStyle();
            captionScale = getCaptionFontScale();
        } else {
            captionStyle = com.google.android.exoplayer.h.a_2.a;
            captionScale = 1;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private float getCaptionFontScale() {
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private com.google.android.exoplayer.h.a_2 getCaptionStyle() {
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return com.google.android.exoplayer.h.a_2.a(captioningManager.getUserStyle());
    }

    private void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void switchChannel(ChannelInfo info) {
        // Clearing loading re-enables the single HTTP retry for the new channel.
        loading = false;
        if (listener != null) {
            listener.onShowLoading();
            listener.onShowEmpty();
        }
        setChannelInfo(info);
        requestToken();
    }


    @Override
    public void playFromArguments(Bundle args) {
        // The shutter is reset only when views are bound. A null bundle changes nothing else.
        if (shutterView != null) {
            shutterView.setVisibility(View.VISIBLE);
        }
        if (args != null) {
            switchChannel(args.getParcelable("channel"));
            ToastUtils.showStreamToast(args.getString("sender_name"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the channel is saved; initContentView reads it back from savedInstanceState.
        outState.putParcelable("channel", channelInfo);
        super.onSaveInstanceState(outState);
    }

    public void requestToken() {

        // A pending token wait is cancelled before each new request, and nothing is requested
        // without a channel.
        cancelTokenWaitTimer();
        if (channelInfo != null) {
            App.requestToken(channelInfo.getChannelId());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.player_activity;
    }

    @Override
    public void onRetry() {
        if (listener != null) {
            notifyLoadFailure();
        }
    }

    /**
     * An unavailable channel goes through the same retry path as a 403 or 404 error.
     */
    @Override
    public void onChannelUnavailable() {
        retryChannel();
    }
}
