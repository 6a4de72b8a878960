/*
 * Button listener for ChooseOutPutModeDialog that reports RESULT_OK to it and then cancels and
 * dismisses it. The clicked DialogInterface parameter is left unused in favour of this.dialog.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class ChooseOutPutModeNegativeListener implements DialogInterface.OnClickListener {

    final ChooseOutPutModeDialog dialog;

    ChooseOutPutModeNegativeListener(ChooseOutPutModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result is delivered first, then the dialog closes. Dismissing sends no result.
        this.dialog.deliverResult(Activity.RESULT_OK);
        this.dialog.cancelAndDismiss();
    }
}
