/*
 * When the date dialog is cancelled, it returns RESULT_CANCELED with no time value, so the caller
 * sees a cancellation instead of a picked date.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class CustomDateCancelListener implements DialogInterface.OnCancelListener {

    final CustomDateDialog dialog;

    CustomDateCancelListener(CustomDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.returnResult(Activity.RESULT_CANCELED, null);
    }
}
