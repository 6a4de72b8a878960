/*
 * Offers a date picker with a fixed lower bound and passes the chosen date to a target fragment.
 * onCreateDialog opens the picker on today, or on the fixed earliest instant if today is earlier,
 * and sets the minimum date to the start of that instant's day. CustomDateSetListener and
 * CustomDateCancelListener receive this dialog, and returnResult hands a result code and time to
 * the target.
 */
package tac.com.m2m.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tac.m2m.tv.R;

import java.util.Calendar;

public class CustomDateDialog extends DialogFragment {

    Calendar calendar;
    int setCallbackCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets only the picker's own styled content show.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public CustomDateDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        calendar = Calendar.getInstance();
        // Dates before this moment are not selectable
        if(calendar.getTimeInMillis() < 1451426400000L) {
            calendar.setTimeInMillis(1451426400000L);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                R.style.Picker_Black,
                new CustomDateSetListener(this),
                year, month, day);

        // The calendar is reused after year, month and day were read from it. It is reset to the
        // fixed instant and cut back to midnight in the default time zone, so the whole day
        // containing that instant stays selectable.
        calendar.setTimeInMillis(1451426400000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.setOnCancelListener(new CustomDateCancelListener(this));
        return datePickerDialog;
    }

    final void returnResult(int resultCode, Long timeInMillis) {
        // Notify any targets
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            // The target reads the Long time from this key in onActivityResult.
            i.putExtra("CustomDateDialog.ExtraDate", timeInMillis);
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
        }
    }
}
