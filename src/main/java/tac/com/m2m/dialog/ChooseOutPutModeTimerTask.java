/*
 * Runs when the output-mode dialog's timer fires: it broadcasts "ChooseOutPutModeDialog.Action"
 * through the application context, then cancels and dismisses the dialog.
 */
package tac.com.m2m.dialog;

import android.content.Intent;

import java.util.TimerTask;

import tac.com.m2m.App;

class ChooseOutPutModeTimerTask extends TimerTask {

    final ChooseOutPutModeDialog dialog;

    ChooseOutPutModeTimerTask(ChooseOutPutModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The broadcast goes out first, so receivers learn of the timeout before the dialog is
        // closed.
        App.getContext().sendBroadcast(new Intent().setAction("ChooseOutPutModeDialog.Action"));
        dialog.cancelAndDismiss();
    }
}
