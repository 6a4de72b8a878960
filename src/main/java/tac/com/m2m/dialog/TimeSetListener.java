/*
 * Handles the time dialog's OK click by joining the day captured at creation with the picker's
 * hour and minute, then sending the result.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.view.View;

import java.util.Date;
import java.util.GregorianCalendar;

class TimeSetListener implements View.OnClickListener {
    final TimeDialog timeDialog;
    final int year;
    final int month;
    final int day;

    TimeSetListener(TimeDialog timeDialog, int year, int month, int day) {
        this.timeDialog = timeDialog;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(View view) {
        int hour = timeDialog.timePicker.getCurrentHour();
        int minutes = timeDialog.timePicker.getCurrentMinute();
        // Month is zero-based in both Calendar and GregorianCalendar, so it passes through
        // unchanged. Hour 14 and minute 5 give 14:05:00 local time on that day.
        Date date = new GregorianCalendar(year, month, day, hour, minutes).getTime();
        timeDialog.sendResult(Activity.RESULT_OK, date);
    }
}
