/*
 * Base player fragment. At creation it wires the channel drawer, the menu controller fragment and
 * a channel info presenter, then requests an auth token or starts a session. A receiver registered
 * from onStart to onStop handles local broadcasts for channel changes, authentication, EPG
 * closing, device limits and logout. Channel numbers are resolved to ids through the channel
 * content provider and opened through the app session. The host must implement StateListener to be
 * told of logouts, and onResult closes the buy-stream dialog, then either logs out or requests a
 * new token.
 */
package tac.com.m2m.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.activity.MainTVActivity;
import tac.com.m2m.callback.StateListener;
import tac.com.m2m.listener.BooleanListener;
import tac.com.m2m.controller.BuyStreamDialogController;
import tac.com.m2m.controller.ChannelInfoPresenter;
import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.fragment.settings.FullMenuControllerFragment;
import tac.com.m2m.fragment.showchannel.FullScreenTvFragment;
import tac.com.m2m.loader.LoaderChannelsFromDb;
import tac.com.m2m.loader.LoaderStarter;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.ChannelDrawerFragment;
import tac.com.m2m.security.PlayerType;
import tac.com.m2m.sync.ContentSyncAdapter;

/**
 * Player fragment
 * <p/>
 * Control player, displays error and info overlays.
 */
public class TVFullScreenTVFragmentBase extends FullScreenTvFragment implements BooleanListener {
    public static final String TAG = TVFullScreenTVFragmentBase.class.getName();
    protected ChannelDrawerFragment channelDrawer;

    protected FullMenuControllerFragment menuController;
    int shownDescriptionId;
    private String authority;
    private String accountType;
    private AccountManager accountManager;
    private ChannelInfo currentChannel;
    private ChannelInfoPresenter channelController;

    protected StateListener logoutCallback;
    BuyStreamDialogController dialogController;
    /**
     * Set to true by startChannelLoad; nothing in this class sets it back to false.
     */
    boolean loadRequested = false;
    DelayedLoadTask loaderTask;
    /**
     * While true, TVFullScreenTVFragment sends every key to the base key handler. Set to false
     * in initContentView and in onResult.
     */
    protected boolean authPending;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver channelReceiver;
    private Handler handler;
    String playerName;

    @InjectView(R.id.connect_to_serve)
    protected TextView mConnectToServer;

    @InjectView(R.id.connect_error_description)
    protected TextView mConnectErrorDescription;

    @InjectView(R.id.tv_player)
    protected TextView mTvPlayer;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;


    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            logoutCallback = (StateListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement ILogoutCallback");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_full_screen_tv_base;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View parentView, Bundle savedInstanceState) {
        handler = new Handler();
        super.initContentView(inflater, parentView, savedInstanceState);
        initDrawer(parentView);
        authPending = false;
        dialogController = new BuyStreamDialogController();
        channelController = new ChannelInfoPresenter((MainTVActivity) getActivity(), parentView);
        accountType = getString(R.string.account_type);
        accountManager = AccountManager.get(getContext());
        channelReceiver = createReceiver();
        menuController = (FullMenuControllerFragment) getChildFragmentManager().findFragmentById(R.id.menuController);
        authority = getString(R.string.authority);
        authorizeOrStartSession();
        ContentSyncAdapter.requestEpgSync(authority);
        ContentSyncAdapter.requestUpdateCheck(authority);
    }

    void startSession() {
        // Asks the session for the user's channels and starts loader 1 over the stored channels,
        // with results going to ChannelListCallback.
        App.getSession().requestUserChannels();
        loadChannelsFromDb();
    }

    @Override
    public void onDetach() {
        logoutCallback = null;
        super.onDetach();
    }

    /**
     * The retry after a failed authorization: runs the start-up branch again on the main thread.
     */
    void refresh() {
        handler.post(new RefreshRunnable(this));
    }

    final void retryAuthorization() {
        // Does nothing once the fragment is no longer added to an activity.
        if (isAdded()) {
            authorizeOrStartSession();
        }
    }

    private void authorizeOrStartSession() {
        // A connected session starts at once; otherwise an auth token is requested and
        // AccountCallbackListener handles the outcome.
        if (!App.getSession().isConnected()) {
            requestAuthToken();
        } else {
            startSession();
        }
    }

    private void requestAuthToken() {
        // With notifyAuthFailure false no notification is posted if credentials are needed, and
        // the null handler makes the callback run on the main thread.
        accountManager.getAuthToken(App.account, accountType, Bundle.EMPTY, false, new AccountCallbackListener(this), null);

    }

    @Override
    public void onStart() {
        // broadcastManager is assigned only here, so the unregister in onStop depends on onStart
        // having registered first.
        if(channelReceiver != null){
            Log.d(TAG, "onStart mBroadcastReceiver");
            broadcastManager = LocalBroadcastManager.getInstance(getContext());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.CHANGE_CHANNEL");
            intentFilter.addAction("authentication");
            intentFilter.addAction("tv_close_epg");
            intentFilter.addAction("devices connection limit exceeded");
            intentFilter.addAction("logout");
            broadcastManager.registerReceiver(channelReceiver, intentFilter);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if(channelReceiver != null){
            Log.d(TAG, "onStop mBroadcastReceiver");
            broadcastManager.unregisterReceiver(channelReceiver);
        }
        super.onStop();
    }

    @Override
    public boolean consumesBackPress() {
        if (channelDrawer.isDrawerOpen()) {
            channelDrawer.closeDrawer();
            return true;
        }
        return super.consumesBackPress();
    }

    @Override
    protected void initPlayer() {
        super.initPlayer();
        // Any type other than IJK_PLAYER is labelled as ExoPlayer.
        playerName = playerType == PlayerType.IJK_PLAYER ? "Player: IJKPLAYER" : "PLayer: EXOPLAYER";
        Log.d(TAG, playerName);
    }


    @Override
    public BroadcastReceiver createReceiver() {
        return new TVFullScreenActionReceiver(this);
    }

    final void onLogout() {
        // logoutCallback is null after onDetach, so this must run while attached.
        App.logout();
        logoutCallback.onLoggedOut();
    }

    void showMessage(boolean visible, final String message){
        Activity activity = getActivity();
        // Posts the update to the UI thread, so callers may be on any thread. Without an activity
        // the message is dropped.
        if (activity != null) {
            activity.runOnUiThread(new ConnectErrorRunnable(this, visible, message));
        }
    }

    protected void selectChannel(int channel) {
        // For example, -1 or a number the drawer has no channel at shows the missing-channel
        // toast. A valid number closes an open drawer before playing.
        if (channel >= 0 && channelDrawer.hasChannelAt(channel)) {
            if (channelDrawer.isDrawerOpen()) {
                channelDrawer.closeDrawer();
            }
            playChannelNumber(channel);
        } else {
            Toast.makeText(getContext(), R.string.channel_is_absend, Toast.LENGTH_LONG).show();
        }
    }

    public void hideDrawer() {
        if (channelDrawer.isDrawerOpen()) {
            channelDrawer.closeDrawer();
        }
    }

    public void reloadCurrentChannel() {
        hideDrawer();
        // currentChannel is null until a change-channel intent has been handled.
        channelController.onInfoUpdate(currentChannel);
    }

    public void selectPreviousChannel() {
        hideDrawer();
        // The drawer supplies a channel number, which playChannelNumber resolves and opens.
        playChannelNumber(channelDrawer.previousChannel());
    }

    public void selectNextChannel() {
        hideDrawer();
        playChannelNumber(channelDrawer.nextChannel());
    }

    public void onDpadUp() {
        // Up and down act the same: when the drawer is closed they reload channels and open it.
        if (!channelDrawer.isDrawerOpen()) startChannelLoad();
    }

    public void onDpadDown() {
        if (!channelDrawer.isDrawerOpen()) startChannelLoad();
    }

    public void dismissOverlay() {
        channelController.cancelState();
    }

    void handleChannelIntent(Intent intent) {
        // The "channel" parcelable becomes the current channel and, when present, is highlighted
        // in the drawer and stored as the app's current channel id. The programme dialog is
        // dismissed and the overlay updated even for a null channel. Then the extras go to
        // changeChannel to switch playback.
        final Bundle extras = intent.getExtras();
        ChannelInfo channel = extras.getParcelable("channel");
        currentChannel = channel;
        if (channel != null) {
            channelDrawer.selectChannel(channel.getChannelId());
            M2MAppImpl.setCurrentChannelId(channel.getChannelId());
        }
        channelController.dismissProgramDialog();
        channelController.onInfoUpdate(channel);
        changeChannel(extras);
    }

    private void startChannelLoad() {
        loadRequested = true;
        loadChannelsFromDb();
        channelDrawer.openDrawer();
    }

    private void loadChannelsFromDb() {
        // Loader id 1 is shared by startSession and startChannelLoad.
        LoaderStarter.startListLoader(getActivity(), 1,
                LoaderChannelsFromDb.class,
                new ChannelListCallback(this),
                null);
    }

    private void initDrawer(View parentView) {
        channelDrawer = (ChannelDrawerFragment) getChildFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        View fragmentContainerView = parentView.findViewById(R.id.navigation_drawer);
        // mDrawerLayout must already be injected when this runs.
        channelDrawer.setUpWithView(fragmentContainerView, mDrawerLayout);
    }

    final void playChannelNumber(int channelNumber) {
        // An empty drawer shows a no-channel toast without querying. Otherwise the channel table
        // is queried with "number = N"; for example, number 5 opens the _id of the first row whose
        // number is 5. A number with no row does nothing.
        if (channelDrawer.getChannelCount() != 0) {
            final String where = "number = " + channelNumber;
            final ContentResolver cr = getActivity().getContentResolver();
            final Cursor cursor = cr.query(ChannelInfoTable.contentUri, null, where, null, null);
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                final int channelId = cursor.getInt(cursor.getColumnIndex("_id"));
                App.getSession().openChannel(channelId);
            }
            cursor.close();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.error_no_channel), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResult(boolean result) {
        // Clears authPending and closes the dialog for both results.
        authPending = false;
        if (result) {
            dialogController.dismissDialog(getFragmentManager());
            App.logout();
            logoutCallback.onLoggedOut();
        } else {
            dialogController.dismissDialog(getFragmentManager());
            requestAuthToken();
        }
    }
}
