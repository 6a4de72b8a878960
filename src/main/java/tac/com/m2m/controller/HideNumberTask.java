/*
 * Fires on the Timer's own thread, so it posts ClearNumberTask to the controller's handler to do
 * the work there.
 */
package tac.com.m2m.controller;

import java.util.TimerTask;

class HideNumberTask extends TimerTask {
    final InputChannelController controller;

    HideNumberTask(InputChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.handler.post(new ClearNumberTask(this));
    }
}
