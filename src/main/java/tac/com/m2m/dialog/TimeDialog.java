/*
 * Shows a time picker preset to the current time and reports the chosen time, on today's date, to
 * the target fragment. createContentView wires focus between the picker's inner number pickers and
 * the OK button. It also hands today's year, month and day to TimeSetListener, which joins them
 * with the picked time and calls sendResult.
 */
package tac.com.m2m.dialog;

import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.tac.m2m.tv.R;

import java.util.Calendar;
import java.util.Date;

public class TimeDialog extends BaseDialog {

    TimePicker timePicker;

    private Button okButton;

    @Override
    protected View createContentView() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.time_picker_dialog, null, false);

        timePicker = (TimePicker) v.findViewById(R.id.dialog_date_time_picker);
        okButton = (Button) v.findViewById(R.id.time_dialog_ok_button);
        // The inner pickers are found by platform-internal id names. Focus moves left from the
        // hour and right from AM/PM to OK, and from OK back to them, so D-pad focus cycles.
        NumberPicker hour = (NumberPicker) timePicker.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android"));
        hour.setNextFocusLeftId(R.id.time_dialog_ok_button);
        NumberPicker minutes = (NumberPicker) timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        NumberPicker amPm = (NumberPicker) timePicker.findViewById(Resources.getSystem().getIdentifier("amPm", "id", "android"));
        amPm.setNextFocusRightId(R.id.time_dialog_ok_button);
        okButton.setNextFocusRightId(amPm.getId());
        okButton.setNextFocusDownId(amPm.getId());
        okButton.setNextFocusLeftId(hour.getId());
        okButton.setNextFocusUpId(hour.getId());
        final Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        int hours = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        timePicker.setCurrentHour(hours);
        timePicker.setCurrentMinute(minute);

        // The date is fixed when the view is built. If the dialog opens at 23:58 and is confirmed
        // after midnight, the result still carries the earlier day.
        okButton.setOnClickListener(new TimeSetListener(this, year, month,day));

        return v;
    }

    final void sendResult(int resultCode, Date date) {
        // With no target fragment the result is dropped; otherwise the Date goes under
        // "TimeDialog.ExtraTime".
        if (getTargetFragment() == null) {
            return;
        }
        final Intent i = new Intent();
        i.putExtra("TimeDialog.ExtraTime", date);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }
}
