/*
 * Timer task fired 5 seconds after ChannelDataController.scheduleHide. On the timer's thread it
 * sets the listener's state to NONE and slides the panel out.
 */
package tac.com.m2m.controller;

import java.util.TimerTask;

import tac.com.m2m.security.InfoState;

class HideInfoTask extends TimerTask {
    final ChannelDataController controller;

    HideInfoTask(ChannelDataController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.stateListener.onResult(InfoState.NONE);
        controller.slideOut();
    }
}
