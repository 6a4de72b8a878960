/*
 * Fired by ChannelInfoPresenter's timer 5 seconds after the programme dialog opens. It resets the
 * state to NONE, then dismisses the dialog through the presenter's fragment manager.
 */
package tac.com.m2m.controller;

import java.util.TimerTask;

import tac.com.m2m.dialog.ProgramDialog;
import tac.com.m2m.security.InfoState;

class HideProgramTask extends TimerTask {
    final ChannelInfoPresenter controller;

    HideProgramTask(ChannelInfoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.onResult(InfoState.NONE);
        ProgramDialog.dismissIfShowing(controller.fragmentManager);
    }
}
