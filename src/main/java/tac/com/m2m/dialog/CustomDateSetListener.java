/*
 * Builds the picked date into a fresh Calendar kept on the dialog and returns its time in
 * milliseconds with RESULT_OK. A counter on the dialog lets only every other callback return a
 * result.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class CustomDateSetListener implements DatePickerDialog.OnDateSetListener {

    final CustomDateDialog dialog;

    CustomDateSetListener(CustomDateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // Because the calendar starts from the current instant, today's hour, minute and second
        // stay; only year, month and day are replaced.
        dialog.calendar = Calendar.getInstance();
        dialog.calendar.set(Calendar.YEAR, year);
        // monthOfYear is zero-based, like Calendar.MONTH, so it is set unchanged.
        dialog.calendar.set(Calendar.MONTH, monthOfYear);
        dialog.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // the first callback delivers the result; a repeated one right after it does not
        if (dialog.setCallbackCount % 2 == 0) {
            dialog.returnResult(Activity.RESULT_OK, dialog.calendar.getTimeInMillis());
        }
        // The counter rises on every call, so after counts 0 and 1 for one pick, the next pick
        // starts at 2 and delivers again.
        dialog.setCallbackCount++;

    }
}
