/*
 * Offers a time picker opened at the current hour and minute and passes the chosen time to a
 * target fragment. newInstance attaches an empty argument bundle. onCreateDialog builds the picker
 * with CustomDateTimeSetListener and CustomDateTimeCancelListener, each given this dialog.
 * returnResult calls the target's onActivityResult with the request code, a result code and the
 * time.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tac.m2m.tv.R;

import java.util.Calendar;

public class CustomDateTimeDialog extends DialogFragment {

    Calendar calendar;
    int setCallbackCount = 0;

    public static CustomDateTimeDialog newInstance() {
        Bundle bundle = new Bundle();
        CustomDateTimeDialog dialog = new CustomDateTimeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public CustomDateTimeDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle args) {
        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The final true selects 24-hour mode, matching the HOUR_OF_DAY value read above.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getActivity(), R.style.Picker_Black,
                new CustomDateTimeSetListener(this), hour, minute, true);

        timePickerDialog.setOnCancelListener(new CustomDateTimeCancelListener(this));
        return timePickerDialog;
    }

    final void returnResult(int resultCode, Long timeInMillis) {
        // Notify any targets
        if (getTargetFragment() != null) {
            Intent i = new Intent();
            // The target reads the Long time from this key; without a target fragment nothing is
            // delivered.
            i.putExtra("CustomDateTimeDialog.ExtraTime", timeInMillis);
            getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
        }
    }
}
