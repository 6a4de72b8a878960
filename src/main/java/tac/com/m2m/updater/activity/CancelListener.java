/*
 * Finishes the UpdateDialogActivity it was given when its button is clicked, so the update prompt
 * closes without installing.
 */
package tac.com.m2m.updater.activity;

import android.view.View;

class CancelListener implements View.OnClickListener {
    final UpdateDialogActivity activity;

    CancelListener(final UpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(final View v) {
        activity.finish();
    }
}
