/*
 * Shows a date picker preset to today and sends the chosen date back to the target fragment.
 * createContentView builds the view and links D-pad focus between the picker's inner year and
 * month fields and the OK button. It then attaches a DateDialogConfirmListener, which calls
 * sendResult.
 */
package tac.com.m2m.dialog;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.tac.m2m.tv.R;

import java.util.Calendar;
import java.util.Date;

public class DateDialog extends BaseDialog {

    DatePicker datePicker;
    private Button okButton;

    final void sendResult(int resultCode, Date date) {
        // With no target fragment nothing is sent; otherwise the Date travels under
        // "DateDialog.ExtraDate" with the target's request code.
        if (getTargetFragment() == null) {
            return;
        }
        final Intent i = new Intent();
        i.putExtra("DateDialog.ExtraDate", date);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }

    @Override
    protected View createContentView() {
        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.date_picker_dialog, null, false);
        datePicker = (DatePicker) v.findViewById(R.id.dialog_date_date_picker);
        // Finds the platform picker's inner NumberPicker by its system id name, so the platform
        // DatePicker must expose a child with this id.
        NumberPicker yearPicker = (NumberPicker) datePicker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
        yearPicker.setNextFocusRightId(R.id.date_dialog_ok_button);

        NumberPicker monthPicker = (NumberPicker) datePicker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android"));
        monthPicker.setNextFocusLeftId(R.id.date_dialog_ok_button);

        NumberPicker dayPicker = (NumberPicker) datePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        okButton = (Button) v.findViewById(R.id.date_dialog_ok_button);
        // OK's right and down move to the year field and its left and up to the month field.
        // Year's right and month's left return to OK, so focus loops.
        okButton.setNextFocusRightId(yearPicker.getId());
        okButton.setNextFocusDownId(yearPicker.getId());

        okButton.setNextFocusLeftId(monthPicker.getId());
        okButton.setNextFocusUpId(monthPicker.getId());

        datePicker.init(year, month, day, null);
        okButton.setOnClickListener(new DateDialogConfirmListener(this));
        return v;
    }
}
