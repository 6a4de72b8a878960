/*
 * Runs a turn-off countdown dialog. Building the content view shows the message for 15 seconds and
 * starts a CountdownThread that holds this dialog; stopCountdown ends it. The lock guards the
 * running flag and the thread reference, which both paths touch. The key listener set in
 * onCreateDialog also holds this dialog, and notifyListener passes a hidden event to the host when
 * it implements VisibilityListener.
 */
package tac.com.m2m.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.callback.VisibilityListener;

/**
 * Shows a turn-off message counting down from 15 seconds on the main thread.
 */
public class BeforeTurfOffTvDialog extends BaseDialog {

    public static final String TAG = BeforeTurfOffTvDialog.class.getName();
    @InjectView(R.id.turn_off_tv_message)
    protected TextView mMessage;
    int secondsRemaining;
    VisibilityListener listener;
    private Object lock = new Object();
    private boolean running = false;
    private CountdownThread countdownThread;
    boolean attached;

    @Override
    protected View createContentView() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_before_turn_off, null);
        ButterKnife.inject(this, contentView);
        // The count starts at 15 and fills the placeholder in the your_tv_will_turn_off format
        // string.
        secondsRemaining = 15;
        mMessage.setText(getString(R.string.your_tv_will_turn_off, secondsRemaining));
        running = true;
        synchronized (lock) {
            if (running) {
                countdownThread = createCountdownThread();
                countdownThread.start();
            }
        }
        return contentView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new BeforeTurfOffKeyListener(this));
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.attached = true;
        if (context instanceof VisibilityListener) {
            this.listener = (VisibilityListener) context;
        }
    }

    @Override
    public void onDetach() {
        this.attached = false;
        this.listener = null;
        super.onDetach();
    }

    private CountdownThread createCountdownThread() {
        return new CountdownThread(this);
    }

    /**
     * Does nothing when the host is not a VisibilityListener or the dialog is detached, because
     * onDetach clears listener.
     */
    final void notifyListener() {
        if (listener != null) {
            listener.onHidden();
        }
    }

    /**
     * running is cleared under the same lock that guards starting the thread, so a start and a
     * stop cannot interleave. interrupt then signals the running thread.
     */
    public void stopCountdown() {
        synchronized (lock) {
            running = false;
            countdownThread.interrupt();
        }
    }
}
