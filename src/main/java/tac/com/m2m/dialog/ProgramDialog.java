/*
 * Shows one programme's title, time label, description, image and a watch-channel button in a
 * dialog fragment. newInstance copies the programme fields into the argument bundle, and
 * createContentView reads them back into the ButterKnife-bound views, so a recreated fragment can
 * rebuild its content. The activity, if it implements DialogInterface.OnKeyListener, is kept as
 * keyListener from onAttach to onDetach, and the created Dialog gets a ProgramDialogKeyListener.
 * Static helpers show, find and dismiss the fragment under one tag, the simple class name.
 */
package tac.com.m2m.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.model.ProgrammeInfo;
import tac.com.m2m.view.MyriadProTextView;

public class ProgramDialog extends BaseDialog {

    @InjectView(R.id.iv_program)
    protected ImageView mImageView;

    @InjectView(R.id.tv_title)
    protected TextView mTitleTextView;

    @InjectView(R.id.tv_time)
    protected TextView mTimeTextView;

    @InjectView(R.id.tv_description)
    protected MyriadProTextView mDescriptionTextView;

    @InjectView(R.id.tv_watch_channel)
    protected TextView mWatchChannel;

    private Dialog dialog;

    DialogInterface.OnKeyListener keyListener;

    int channelId;

    /**
     * Create new instance of program dialog.
     */
    public static ProgramDialog newInstance(ProgrammeInfo program) {
        // These keys must match those read back in createContentView; a mismatch yields null
        // strings or a channel id of 0.
        Bundle args = new Bundle();
        args.putInt("channel_id", program.getChannelId());
        args.putString("title", program.getTitle());
        args.putString("time", program.getTimeLabel());
        args.putString("description", program.getDescription());
        args.putString("icon", program.getImageUrl());
        ProgramDialog fragment = new ProgramDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DialogInterface.OnKeyListener) {
            keyListener = (DialogInterface.OnKeyListener) activity;
        }
    }

    @Override
    public void onDetach() {
        // Removes the key listener from the dialog and drops both references before detaching.
        // dialog must already have been set by onCreateDialog.
        dialog.setOnKeyListener(null);
        keyListener = null;
        dialog = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the base dialog so onDetach can remove the key listener installed here.
        dialog =  super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new ProgramDialogKeyListener(this));
        return dialog;
    }

    /**
     * Create content view.
     */
    @Override
    protected View createContentView() {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_telecast, null);
        ButterKnife.inject(this, v);
        // channelId is package-visible so same-package listeners can read it; a missing key gives
        // 0.
        channelId = getArguments().getInt("channel_id");

        String time = getArguments().getString("time");
        mTimeTextView.setText(time);

        String title = getArguments().getString("title");
        // The title argument must be non-null; it is upper-cased with the default locale.
        mTitleTextView.setText(title.toUpperCase());

        String description = getArguments().getString("description");

        setupWatchButton();

        // ScrollingMovementMethod lets a long description scroll inside its text view.
        mDescriptionTextView.setMovementMethod(new ScrollingMovementMethod());
        mDescriptionTextView.setText(description);

        String imageUrl = getArguments().getString("icon");
        // A null or empty URL skips loading and leaves the layout's own image.
        if (!TextUtils.isEmpty(imageUrl)) {
            App.getImageLoader().displayImage(imageUrl, mImageView);
        }

        return v;
    }

    private void setupWatchButton() {
        String device = M2MAppImpl.getDeviceType();
        // getDeviceType must not return null. On "tv" the watch button is removed from the layout
        // (GONE); otherwise its clicks go to ProgramDialogClickListener.
        if (device.equals("tv")) {
            mWatchChannel.setVisibility(View.GONE);
        } else {
            mWatchChannel.setOnClickListener(new ProgramDialogClickListener(this));
        }
    }

    public static void showProgram(FragmentManager fm, ProgrammeInfo programme) {
        DialogFragment dialog = ProgramDialog.newInstance(programme);
        dialog.show(fm, ProgramDialog.class.getSimpleName());
    }

    public static ProgramDialog findInstance(FragmentManager fm) {
        String tag = ProgramDialog.class.getSimpleName();
        // Returns null when fm is null or no fragment has the tag; the cast assumes only
        // ProgramDialog is added under that tag.
        return fm != null ? (ProgramDialog) fm.findFragmentByTag(tag) : null;
    }

    public static boolean dismissIfShowing(FragmentManager fm) {
        // Returns true when a tagged instance was found and dismissed, false otherwise, so callers
        // can tell whether anything closed.
        DialogFragment dialog = findInstance(fm);
        if (dialog != null) {
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
