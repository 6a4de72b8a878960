/*
 * Sets the dialog's message to the countdown string for secondsRemaining. It is posted from the
 * main thread just before the decrement, so it shows the count before it drops.
 */
package tac.com.m2m.dialog;

import com.tac.m2m.tv.R;

class CountdownUpdater implements Runnable {
    final CountdownThread countdownThread;

    CountdownUpdater(CountdownThread countdownThread) {
        this.countdownThread = countdownThread;
    }

    @Override
    public void run() {
        countdownThread.dialog.mMessage.setText(countdownThread.dialog.getString(R.string.your_tv_will_turn_off, countdownThread.dialog.secondsRemaining));
    }
}
