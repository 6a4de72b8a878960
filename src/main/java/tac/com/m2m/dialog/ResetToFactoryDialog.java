/*
 * Asks for confirmation of a factory reset in an AlertDialog. The reset button's
 * ResetConfirmListener calls sendResult with RESULT_OK, while cancel sends nothing.
 */
package tac.com.m2m.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tac.m2m.tv.R;

/**
 * Reset to factory settings dialog.
 */
public class ResetToFactoryDialog extends DialogFragment {

    /**
     * Create factory dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.general_setting_dialog_title_reset_to_factory)
                .setNegativeButton(android.R.string.cancel, new ResetCancelListener(this))
                .setPositiveButton(R.string.reset_to_factory_settings_button, new ResetConfirmListener(this))
                .create();    }

    final void sendResult(int resultCode) {
        // With no target fragment there is no result. The Intent carries no extras, so the result
        // code alone signals the choice.
        if (getTargetFragment() == null) {
            return;
        }
        final Intent i = new Intent();
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }
}
