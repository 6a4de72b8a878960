/*
 * Completes a one- or two-digit channel entry after the input timeout, running on the controller's
 * handler. It strips the placeholders, hides the view, resets the step and reports the number
 * minus one.
 */
package tac.com.m2m.controller;

import android.util.Log;

class ClearNumberTask implements Runnable {
    final HideNumberTask task;

    ClearNumberTask(HideNumberTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Locks the same monitor as the synchronized onDigit, so a digit can't arrive in the
        // middle of the cleanup.
        synchronized (task.controller) {
            Log.d("TEST", "NUMVER = " + task.controller.inputBuffer.toString());
            // Drop the unfilled "-" placeholders before parsing
            switch (task.controller.inputStep) {
                // Step 1: "7--" becomes "7", reported as 6. Step 2: "12-" becomes "12", reported
                // as 11.
                case 1:
                    task.controller.inputBuffer.delete(1, 3);
                    break;
                case 2:
                    task.controller.inputBuffer.deleteCharAt(2);
                    break;
            }
            task.controller.hideNumber();
            task.controller.inputStep = 0;
            task.controller.listener.onProgress(Integer.valueOf(task.controller.inputBuffer.toString()) - 1);
        }
    }
}
