/*
 * Coordinates the channel info panel and the programme dialog as a three-state cycle held in
 * infoState. onInfoUpdate moves NONE to CALL_INFO by loading the channel through
 * LoaderCurrentChannelInfo. It moves CALL_INFO to CALL_PROGRAM_DATE by sliding the panel out and
 * showing the current programme, and CALL_PROGRAM_DATE back to NONE. HideInfoTask and
 * HideProgramTask also reset the state to NONE through onResult when their timers fire. The
 * activity is held weakly, while its FragmentManager is captured once at construction.
 */
package tac.com.m2m.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Timer;

import tac.com.m2m.activity.MainTVActivity;
import tac.com.m2m.callback.ResultListener;
import tac.com.m2m.dialog.ProgramDialog;
import tac.com.m2m.loader.LoaderCurrentChannelInfo;
import tac.com.m2m.loader.LoaderStarter;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.ProgrammeInfo;
import tac.com.m2m.security.InfoState;

public class ChannelInfoPresenter implements ResultListener {
    public static final String TAG = ChannelInfoPresenter.class.getName();

    private WeakReference<MainTVActivity> activityRef;
    SimpleDateFormat timeFormat;
    ChannelInfo channel;
    ProgrammeInfo currentProgram;
    private Timer hideTimer;
    FragmentManager fragmentManager;
    private InfoState infoState;
    ChannelDataController dataController;

    public ChannelInfoPresenter(MainTVActivity activity, View root){
        activityRef = new WeakReference<>(activity);
        dataController = new ChannelDataController(this);
        // Binding happens at once, so root must already contain the panel's views.
        dataController.bindViews(root);
        infoState = InfoState.NONE;
        timeFormat = new SimpleDateFormat("HH:mm");
        fragmentManager = activity.getSupportFragmentManager();
    }

    public void showChannel(ChannelInfo channel) {
        Log.d(TAG, String.valueOf(channel.getDescription()));
        // Stored before the load starts because ChannelInfoLoaderCallback reads controller.channel
        // when the data arrives.
        this.channel = channel;
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel", channel);
        MainTVActivity activity = activityRef.get();
        if(activity != null){
            // Uses loader id 9 with the channel stored under "channel". If the activity has been
            // collected, nothing loads and the state stays CALL_INFO.
            LoaderStarter.startListLoader(activity, 9, LoaderCurrentChannelInfo.class, new ChannelInfoLoaderCallback(this), bundle);
        }
    }

    final String formatRange(SimpleDateFormat dateFormat, long start, long end){
        // SimpleDateFormat.format takes the long values as epoch milliseconds. With "HH:mm", a
        // programme running from 18:00 to 19:30 yields "18:00 - 19:30".
        return dateFormat.format(start) + " - " + dateFormat.format(end);
    }



    // Each call moves through: channel info panel -> program dialog -> hidden
    public void onInfoUpdate(ChannelInfo info){
        Log.d(TAG,"mInfoState" + infoState);
        switch (infoState) {
            case NONE:
                // A null channel leaves the state at NONE.
                if (info != null) {
                    onResult(InfoState.CALL_INFO);
                    showChannel(info);
                }
                break;
            case CALL_INFO:
                dataController.cancelHide();
                dataController.slideOut();
                // With no current programme from the last load there is nothing to show, so the
                // cycle ends here.
                if (currentProgram == null) {
                    onResult(InfoState.NONE);
                    return;
                }
                onResult(InfoState.CALL_PROGRAM_DATE);
                ProgramDialog.showProgram(fragmentManager, currentProgram);
                startHideTimer();
                break;
            case CALL_PROGRAM_DATE:
                cancelHideTimer();
                onResult(InfoState.NONE);
                ProgramDialog.dismissIfShowing(fragmentManager);
                break;
        }
    }

    /**
     * Hides what the current state shows and goes back to NONE; NONE does nothing.
     */
    public void cancelState(){
        switch (infoState) {
            case CALL_INFO:
                dataController.cancelHide();
                onResult(InfoState.NONE);
                dataController.slideOut();
                break;
            case CALL_PROGRAM_DATE:
                cancelHideTimer();
                onResult(InfoState.NONE);
                ProgramDialog.dismissIfShowing(fragmentManager);
                break;
        }
    }

    /**
     * After 5 seconds, HideProgramTask resets the state and dismisses the dialog. An earlier
     * timer is cancelled first, so its thread ends.
     */
    public void startHideTimer(){
        cancelHideTimer();
        hideTimer = new Timer();
        hideTimer.schedule(new HideProgramTask(this), 5000);
    }

    private void cancelHideTimer(){
        if(hideTimer != null){
            hideTimer.cancel();
        }
    }

    @Override
    public void onResult(InfoState state) {
        // Also called from the timer threads of HideInfoTask and HideProgramTask.
        infoState = state;
    }

    public void dismissProgramDialog(){
        ProgramDialog.dismissIfShowing(fragmentManager);
        infoState = InfoState.NONE;
    }

}
