/*
 * Shows a title and message with one OK button, built with MaterialDialog. The two factories store
 * either literal strings or string resource ids in the arguments and set the target fragment with
 * request code 0. onCreateDialog prefers an id when it is non-zero and otherwise uses the literal
 * string; OkDialogCallback handles the OK press.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import tac.com.m2m.App;

public class OkDialog extends DialogFragment {
    public static String titleExtra = "title";
    public static String messageExtra = "massage";

    public static String titleIdExtra = "title_id";
    public static String messageIdExtra = "massage_id";

    /**
     * Create new instance of ok dialog.
     */
    public static OkDialog newInstance(Fragment target, String title, String message) {
        Bundle args = new Bundle();

        OkDialog fragment = new OkDialog();
        args.putString(titleExtra, title);
        args.putString(messageExtra, message);
        fragment.setArguments(args);
        fragment.setTargetFragment(target, 0);
        return fragment;
    }
    /**
     * Create new instance of ok dialog.
     */
    public static OkDialog newInstanceById(Fragment target, int titleId, int messageId) {
        Bundle args = new Bundle();

        OkDialog fragment = new OkDialog();
        args.putInt(titleIdExtra, titleId);
        args.putInt(messageIdExtra, messageId);
        fragment.setArguments(args);
        fragment.setTargetFragment(target, 0);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // getInt returns 0 when the key is absent, so 0 means "no resource id". newInstance leaves
        // both ids at 0, so its literal strings are used.
        int messageStringId = args.getInt(messageIdExtra, 0);
        int titleStringId = args.getInt(titleIdExtra, 0);

        // Resource strings resolve through the application context, not the hosting activity.
        Context c = App.getContext();

        String message = messageStringId == 0 ? args.getString(messageExtra) : c.getString(messageStringId);
        String title = titleStringId == 0 ? args.getString(titleExtra) : c.getString(titleStringId);
        return new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .onPositive(new OkDialogCallback(this))
                .build();
    }

    /**
     * Empty hook that WifiLooseConnectionDialog overrides.
     */
    public void prepare() {
    }
}
