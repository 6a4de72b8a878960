package tac.com.m2m.dialog;

class OkDialogCallback implements com.afollestad.materialdialogs.v {

    final OkDialog dialog;

    OkDialogCallback(OkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialDialog, com.afollestad.materialdialogs.c_2 action) {
        // prepare runs before the dialog closes, whichever action was pressed.
        dialog.prepare();
        materialDialog.dismiss();
    }
}
