/*
 * Reads year, month and day from the dialog's date picker and sends them with RESULT_OK as a Date.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.view.View;

import java.util.Date;
import java.util.GregorianCalendar;

class DateDialogConfirmListener implements View.OnClickListener {

    final DateDialog dialog;

    DateDialogConfirmListener(DateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int year = dialog.datePicker.getYear();
        int month = dialog.datePicker.getMonth();
        int day = dialog.datePicker.getDayOfMonth();

        // With only these three fields, GregorianCalendar sets the time to midnight in the default
        // time zone; the month stays zero-based, as DatePicker returns it.
        Date date = new GregorianCalendar(year, month, day).getTime();

        dialog.sendResult(Activity.RESULT_OK, date);
    }
}
