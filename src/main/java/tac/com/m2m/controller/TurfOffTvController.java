/*
 * Shows a warning dialog after 2.5 hours unless the timer is restarted or cancelled first. restart
 * clears any pending post and open dialog through cancelAll, then posts a fresh DialogShowTask on
 * a Handler. The TimerTask is only ever used as a Runnable here, so removeCallbacks, not
 * TimerTask.cancel, is what stops a pending post.
 */
package tac.com.m2m.controller;

import android.os.Handler;
import android.support.v4.app.FragmentManager;

import java.util.TimerTask;

import tac.com.m2m.dialog.BeforeTurfOffTvDialog;

public class TurfOffTvController {

    private TimerTask task;
    private Handler handler;
    private BeforeTurfOffTvDialog dialog;
    private FragmentManager fragmentManager;

    public TurfOffTvController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void restart(){

        cancelAll();
        scheduleTurnOff();
    }

    private void scheduleTurnOff() {
        // A Handler created without a Looper binds to the calling thread's Looper, so restart must
        // be called from a thread that has one, normally the main thread.
        handler = new Handler();
        task = createTask();
        // 9,000,000 ms = 2.5 hours, on the main thread's clock
        handler.postDelayed(task, 9000000L);
    }

    private TimerTask createTask() {
        return new DialogShowTask(this);
    }

    public void dismissDialog(){
        if (dialog != null){

            dialog.stopCountdown();
            // Allowing state loss keeps dismissal from throwing after the activity has saved its
            // state.
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
    }


    public void showDialog(){

        dialog = new BeforeTurfOffTvDialog();
        // DialogShowTask calls this on the main thread.
        dialog.show(fragmentManager, "");
    }


    public void cancelAll(){
        dismissDialog();
        // Setting task and handler aside here lets restart or cancelAll run repeatedly.
        if (task != null)
            task.cancel();
        if (handler != null) {
            // The same task reference must be passed here, before it is replaced, or the pending
            // post would still fire.
            handler.removeCallbacks(task);
            handler = null;
        }
    }
}
