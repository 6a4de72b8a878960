/*
 * Key listener for the turn-off dialog: every key event calls the dialog's listener's onShown, or
 * dismisses the dialog when no listener is set. It returns false, so the key is never consumed.
 */
package tac.com.m2m.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BeforeTurfOffKeyListener implements DialogInterface.OnKeyListener {
    final BeforeTurfOffTvDialog dialog;

    BeforeTurfOffKeyListener(BeforeTurfOffTvDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (dialog.listener != null) {
            dialog.listener.onShown();
        } else {
            dialog.dismiss();
        }
        return false;
    }
}
