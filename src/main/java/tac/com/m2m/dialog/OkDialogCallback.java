package tac.com.m2m.dialog;

class OkDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

    final OkDialog dialog;

    OkDialogCallback(OkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction action) {
        // prepare runs before the dialog closes, whichever action was pressed.
        dialog.prepare();
        materialDialog.dismiss();
    }
}
