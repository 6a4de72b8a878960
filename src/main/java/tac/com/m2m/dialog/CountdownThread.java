package tac.com.m2m.dialog;

import android.os.Handler;
import android.os.Looper;

class CountdownThread implements Runnable {
    final BeforeTurfOffTvDialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    CountdownThread(BeforeTurfOffTvDialog dialog) {
        this.dialog = dialog;
    }

    void start() {
        handler.post(this);
    }

    void interrupt() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // One step a second on the main thread. Stops on interrupt, at zero, or once detached,
        // but only reaching zero dismisses and notifies. Starting at 15 gives fifteen updates.
        if ((dialog.secondsRemaining != 0) && (dialog.attached)) {
            dialog.getActivity().runOnUiThread(new CountdownUpdater(this));
            dialog.secondsRemaining--;
            handler.postDelayed(this, 1000);
        } else if (dialog.secondsRemaining == 0) {
            dialog.dismiss();
            dialog.notifyListener();
        }
    }
}
