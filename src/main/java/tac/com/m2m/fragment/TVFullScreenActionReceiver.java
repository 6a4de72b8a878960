/*
 * Dispatches broadcast actions to the full-screen TV fragment. A device-limit notice opens a
 * dialog with the token extra, while logout, channel-change and guide-close actions are forwarded.
 * Authentication results drive the connection message and playback. A failed authorization shows
 * an error text and starts a DelayedLoadTask retry if none is pending. A success hides the message
 * and then starts either a session or the player.
 */
package tac.com.m2m.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tac.m2m.tv.R;

class TVFullScreenActionReceiver extends BroadcastReceiver {

    final TVFullScreenTVFragmentBase base;

    TVFullScreenActionReceiver(TVFullScreenTVFragmentBase base) {
        this.base = base;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TVFullScreenTVFragmentBase.TAG ,"action " + action);
        // An intent with no action is logged and otherwise ignored.
        if (action!=null) {
            if ("devices connection limit exceeded".equals(action)) {
                Log.d(TVFullScreenTVFragmentBase.TAG ,"devicelimited");
                String token = intent.getStringExtra("token");
                // The token is null when the intent carries no such extra.
                base.dialogController.showDialog(base.getFragmentManager(), token);
            } else if ("logout".equals(action)) {
                base.onLogout();
            } else if ("android.intent.action.CHANGE_CHANNEL".equals(action)) {
                base.handleChannelIntent(intent);
            } else if ("tv_close_epg".equals(action)) {
                base.menuController.dismissMenu();
            } else if ("authentication".equals(action)) {
                // A missing status extra counts as a failed authorization.
                boolean status = intent.getBooleanExtra("status", false);
                if (!status) {
                    // "description" is the server's text or a string resource id; -1 marks a
                    // missing description and falls back to the generic authorization error text.
                    String description = intent.getStringExtra("description");
                    int descriptionId = intent.getIntExtra("description", -1);
                    if (descriptionId == -1) {
                        descriptionId = R.string.autorize_error;
                    }
                    // Only refresh the message when it is hidden or has changed
                    if ((base.mConnectToServer.getVisibility() != View.VISIBLE) || descriptionId != base.shownDescriptionId) {
                        base.shownDescriptionId = descriptionId;
                        // Non-empty server text is shown; otherwise the text of the chosen
                        // resource id is shown.
                        base.showMessage(true, TextUtils.isEmpty(description) ? base.getString(base.shownDescriptionId) : description);
                    }

                    // A failed authorization schedules a refresh about ten seconds later, unless
                    // one is already waiting.
                    if (base.loaderTask == null || base.loaderTask.getStatus() == AsyncTask.Status.FINISHED) {
                        // The task is kept in loaderTask, so a later failure sees it as running
                        // and starts no second one.
                        base.loaderTask = new DelayedLoadTask(base);
                        base.loaderTask.execute();
                    }
                } else {
                    base.showMessage(false, null);
                    // A channel count of -1 leads to starting a session; any other count,
                    // including zero, starts the player.
                    if (base.channelDrawer.getChannelCount() == -1) {
                        base.startSession();
                    } else {
                        base.startPlayer();
                    }
                }
            }
        }
    }
}
