package tac.com.m2m.dialog;

import android.content.DialogInterface;

class ChooseOutPutModeDismissListener implements DialogInterface.OnClickListener {

    final ChooseOutPutModeDialog dialog;

    ChooseOutPutModeDismissListener(ChooseOutPutModeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes without a result, unlike the negative button, which sends RESULT_OK first.
        this.dialog.cancelAndDismiss();
    }
}
