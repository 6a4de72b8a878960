/*
 * Lets the INFO key close the program dialog and passes every other key event to the dialog's
 * optional key listener.
 */
package tac.com.m2m.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ProgramDialogKeyListener implements DialogInterface.OnKeyListener {

    final ProgramDialog dialog;

    ProgramDialogKeyListener(ProgramDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int code, KeyEvent event) {
        // Only the key release dismisses; the INFO press (ACTION_DOWN) falls through to the
        // delegate.
        if (code == KeyEvent.KEYCODE_INFO && event.getAction() == KeyEvent.ACTION_UP) {
            dialogInterface.dismiss();
            return true;
        } else {
            if (dialog.keyListener != null) {
                return dialog.keyListener.onKey(dialogInterface, code, event);
            }
        }
        // With no delegate, returning false leaves the event to the dialog's default key handling.
        return false;
    }
}
