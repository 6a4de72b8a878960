/*
 * Cancel handler for the reset dialog. It only closes the dialog and never calls sendResult, so
 * the target fragment gets no result.
 */
package tac.com.m2m.dialog;

import android.content.DialogInterface;

class ResetCancelListener implements DialogInterface.OnClickListener {
    final ResetToFactoryDialog resetDialog;

    ResetCancelListener(ResetToFactoryDialog resetDialog) {
        this.resetDialog = resetDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Not reset. Just do nothing
        dialog.dismiss();
    }
}
