/*
 * Builds a device-name form, inflated without a parent, and gives its submit button a
 * DeviceNameConfirmListener holding this dialog and the name text field, which handles the
 * submission.
 */
package tac.com.m2m.dialog;

import android.view.View;
import android.widget.TextView;

import com.tac.m2m.tv.R;

public class DeviceNameDialog extends BaseDialog {

    /**
     * Create content view.
     */
    @Override
    protected View createContentView() {
        View v  = getActivity().getLayoutInflater().inflate(R.layout.dialog_device_name_settings, null, false);
        final TextView deviceName = (TextView) v.findViewById(R.id.device_name_edit_text);
        View submitButton =  v.findViewById(R.id.submit_device_name_button);
        submitButton.setOnClickListener(new DeviceNameConfirmListener(this, deviceName));
        return v;
    }
}
