package tac.com.m2m.dialog;

import android.util.Log;

class CountdownThread extends Thread {
    final BeforeTurfOffTvDialog dialog;

    CountdownThread(BeforeTurfOffTvDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // Stops on interrupt, at zero, or once detached, but only reaching zero dismisses and
            // notifies. Starting at 10 gives ten updates about a second apart.
            while (!isInterrupted() && (dialog.secondsRemaining != 0) && (dialog.attached)) {
                dialog.getActivity().runOnUiThread(new CountdownUpdater(this));

                Thread.sleep(1000);
                dialog.secondsRemaining--;
            }
            if (dialog.secondsRemaining == 0) {
                dialog.dismiss();
                dialog.notifyListener();
            }
        } catch (InterruptedException e) {
            Log.d(BeforeTurfOffTvDialog.TAG, "thread e " + e.toString());
        }
    }
}
