/*
 * On click, starts the download and install of the URL held in the activity's appInfo. The value
 * is read at click time, so it reflects the latest intent.
 */
package tac.com.m2m.updater.activity;

import android.view.View;

class UpdateOkListener implements View.OnClickListener {
    final UpdateDialogActivity activity;

    UpdateOkListener(final UpdateDialogActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(final View v) {
        new ApkInstallTask(activity.appInfo.getUrl(), activity).execute();
    }


}
