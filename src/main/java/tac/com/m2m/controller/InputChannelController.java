/*
 * Turns remote digit keys into a channel number of up to three digits, shown in mChannelNumber
 * with "-" for positions not yet typed. Each digit restarts a 2-second HideNumberTask. The third
 * digit reports at once; otherwise the timeout posts ClearNumberTask to the handler, which trims
 * the placeholders and reports. inputStep (0 to 2) and inputBuffer are shared with that task under
 * this object's monitor, and the listener always receives the number minus one.
 */
package tac.com.m2m.controller;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.util.Timer;

import tac.com.m2m.callback.ProgressListener;

public class InputChannelController {
    private Timer hideTimer;
    @InjectView(R.id.tv_channel_number) public TextView mChannelNumber;
    int inputStep;
    ProgressListener listener;
    Handler handler;
    StringBuilder inputBuffer;

    public InputChannelController(ProgressListener listener){
        this.listener = listener;
    }

    public void bindViews(View root){
        // Must run before the first digit. The Handler is tied to the calling thread's Looper, and
        // both onDigit and the timeout post work to it.
        ButterKnife.inject(this, root);
        handler = new Handler();
    }

    public static final boolean isDigitKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                return true;
        }
        return false;
    }

    /**
     * Returns -1 for any key that isDigitKeyCode rejects.
     */
    public static final int keyCodeToDigit(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_0:
                return 0;
            case KeyEvent.KEYCODE_1:
                return 1;
            case KeyEvent.KEYCODE_2:
                return 2;
            case KeyEvent.KEYCODE_3:
                return 3;
            case KeyEvent.KEYCODE_4:
                return 4;
            case KeyEvent.KEYCODE_5:
                return 5;
            case KeyEvent.KEYCODE_6:
                return 6;
            case KeyEvent.KEYCODE_7:
                return 7;
            case KeyEvent.KEYCODE_8:
                return 8;
            case KeyEvent.KEYCODE_9:
                return 9;
            default:
                return -1;
        }
    }

    // Collects up to three digits; placeholders "--" are replaced one by one
    public synchronized void onDigit(int digit) {
        // Example: 4 gives "4--" at step 1, then 2 gives "42-" at step 2, then 7 gives "427" and
        // reports 426.
        switch (inputStep) {
            case 0:
                inputStep++;
                inputBuffer = new StringBuilder();
                inputBuffer.append(digit);
                inputBuffer.append("--");
                // Visibility is set through the handler, while showNumber sets the text directly.
                handler.post(new ShowNumberTask(this));
                showNumber(inputBuffer);
                return;
            case 1:
                inputStep++;
                inputBuffer.replace(1, 2, Integer.toString(digit));
                showNumber(inputBuffer);
                return;
            case 2:
                inputBuffer.replace(2, 3, Integer.toString(digit));
                // hideNumber cancels the pending timer, so the timeout does not fire for an entry
                // already reported here.
                hideNumber();
                inputStep = 0;
                // Only a full three-digit entry is reported from here, minus one like the shorter
                // entries that ClearNumberTask completes: "005" and "5" give the same 4.
                listener.onProgress(Integer.valueOf(inputBuffer.toString()) - 1);
                return;
        }
    }

    final void hideNumber() {
        mChannelNumber.setVisibility(View.INVISIBLE);
        if (hideTimer != null) {
            hideTimer.cancel();
        }
    }

    private void showNumber(StringBuilder numberBuffer) {
        mChannelNumber.setText(numberBuffer);
        if(hideTimer != null)
            hideTimer.cancel();
        hideTimer = new Timer();
        // Replacing the Timer on each digit restarts the 2-second window.
        hideTimer.schedule(new HideNumberTask(this), 2000);
    }

    public void resetInput(){
        // Later reports go to a no-op listener; inputStep and the buffer are left as they are.
        listener = new NoOpNumberListener();
        if(hideTimer != null)
            hideTimer.cancel();
    }
}
