/*
 * Handles the OkDialog button by running the dialog's prepare step and then dismissing the
 * material dialog, so prepare runs while the dialog is still shown.
 */
package tac.com.m2m.dialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OkDialogCallback implements MaterialDialog.SingleButtonCallback {

    final OkDialog dialog;

    OkDialogCallback(OkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction action) {
        dialog.prepare();
        materialDialog.dismiss();
    }
}
