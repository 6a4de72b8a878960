/*
 * Reset button handler. It reports RESULT_OK to the target fragment through sendResult, then
 * closes the dialog, so the result is sent before dismissal.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ResetToFactoryDialog resetDialog;

    ResetConfirmListener(ResetToFactoryDialog resetDialog) {
        this.resetDialog = resetDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        resetDialog.sendResult(Activity.RESULT_OK);
        dialog.dismiss();
    }
}
