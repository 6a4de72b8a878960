/*
 * Opens the program dialog's channel through the socket manager on click; this listener does not
 * dismiss the dialog.
 */
package tac.com.m2m.dialog;

import android.view.View;

import tac.com.m2m.App;

class ProgramDialogClickListener implements View.OnClickListener {

    final ProgramDialog dialog;

    ProgramDialogClickListener(ProgramDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        App.getSocketManager().openChannel(dialog.channelId);
    }
}
