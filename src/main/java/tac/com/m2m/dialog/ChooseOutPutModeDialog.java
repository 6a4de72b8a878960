/*
 * Asks the user to confirm a display output mode in a dialog that back and outside touches cannot
 * cancel. onCreate starts a Timer that runs ChooseOutPutModeTimerTask, which holds this dialog.
 * The OK and negative buttons get listeners that also hold it. cancelAndDismiss stops the timer
 * and cancels the dialog, and deliverResult reports a result code to the target fragment.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tac.m2m.tv.R;

import java.util.Timer;

public class ChooseOutPutModeDialog extends DialogFragment {

    private Timer timer;

    public ChooseOutPutModeDialog() {
    }

    public static ChooseOutPutModeDialog newInstance() {
        Bundle bundle = new Bundle();
        ChooseOutPutModeDialog chooseOutPutModeDialog = new ChooseOutPutModeDialog();
        chooseOutPutModeDialog.setArguments(bundle);
        return chooseOutPutModeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timer = new Timer();
        setCancelable(false);
        // A single delay of 10000 ms means the task runs once, ten seconds after onCreate.
        timer.schedule(new ChooseOutPutModeTimerTask(this), 10000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recreated dialog starts its own timer; this one's task would find no dialog.
        timer.cancel();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.display_mode_message);
        builder.setPositiveButton(android.R.string.ok, new ChooseOutPutModeDismissListener(this))
                .setNegativeButton(R.string.display_dialog_negative_button, new ChooseOutPutModeNegativeListener(this));

        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Cancelling the timer first drops its pending task so it cannot fire after the dialog is
     * cancelled; purge then clears cancelled tasks from the queue.
     */
    final void cancelAndDismiss() {
        timer.cancel();
        timer.purge();
        getDialog().cancel();
    }

    final void deliverResult(int resultCode) {
        // Without a target fragment the result is dropped.
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
        }
    }
}
