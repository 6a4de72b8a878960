/*
 * Cancelling the time dialog returns RESULT_CANCELED with a null time, the same result
 * CustomDateCancelListener gives for the date dialog.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.content.DialogInterface;

class CustomDateTimeCancelListener implements DialogInterface.OnCancelListener {

    final CustomDateTimeDialog dialog;

    CustomDateTimeCancelListener(CustomDateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialog.returnResult(Activity.RESULT_CANCELED, null);
    }
}
