/*
 * Writes the picked hour and minute into the dialog's existing calendar and returns its time in
 * milliseconds with RESULT_OK. Repeated callbacks are filtered through the dialog's counter, as in
 * the date listener.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class CustomDateTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final CustomDateTimeDialog dialog;

    CustomDateTimeSetListener(CustomDateTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Unlike the date listener, this does not create the calendar, so dialog.calendar must
        // already be set; its date, seconds and milliseconds keep their values.
        dialog.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        dialog.calendar.set(Calendar.MINUTE, minute);
        // the first callback delivers the result; a repeated one right after it does not
        if (dialog.setCallbackCount % 2 == 0) {
            dialog.returnResult(Activity.RESULT_OK, dialog.calendar.getTimeInMillis());
        }
        dialog.setCallbackCount++;
    }
}
