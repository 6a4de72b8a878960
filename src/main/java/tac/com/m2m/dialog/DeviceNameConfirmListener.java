/*
 * Confirms the device-name dialog. With no target fragment it only dismisses; otherwise it passes
 * the text view's content to the target's onActivityResult under "DEVICE_NAME_SETTINGS_KEY" with
 * RESULT_OK, then dismisses.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

class DeviceNameConfirmListener implements View.OnClickListener {

    final DeviceNameDialog dialog;
    final TextView view;

    DeviceNameConfirmListener(DeviceNameDialog dialog, TextView view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        Fragment targetFragment = dialog.getTargetFragment();
        if (targetFragment == null) {
            dialog.dismiss();
        } else {
            String value = view.getText()
                    .toString();

            // The extra goes on the hosting activity's own intent rather than a new one, so it
            // stays on that intent after this call.
            Intent i = dialog.getActivity()
                    .getIntent();
            i.putExtra("DEVICE_NAME_SETTINGS_KEY", value);

            // onActivityResult is called directly, so the target gets the name before the dialog
            // closes.
            targetFragment.onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, i);
            dialog.dismiss();
        }
    }
}
