/*
 * Receives the loaded channel info list for ChannelInfoPresenter and takes element 1 as the
 * current programme and element 2 as the next, so the list needs at least three items. It stores
 * the current programme on the presenter, which onInfoUpdate checks later. It then hands titles
 * and time ranges to the panel; a null programme yields empty strings.
 */
package tac.com.m2m.controller;

import java.util.List;

import tac.com.m2m.loader.ResultCallback;
import tac.com.m2m.model.ProgrammeInfo;

class ChannelInfoLoaderCallback implements ResultCallback<List<Object>> {
    final ChannelInfoPresenter controller;

    ChannelInfoLoaderCallback(ChannelInfoPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoaded(List<Object> data) {
        controller.currentProgram = (ProgrammeInfo) data.get(1);
        ProgrammeInfo nextProgram  = (ProgrammeInfo) data.get(2);
        String programNowName = "";
        String programTimeNow = "";
        String programNextName = "";
        String programTimeNext = "";
        if (controller.currentProgram != null) {
            programNowName = controller.currentProgram.getTitle();
            programTimeNow = controller.formatRange(controller.timeFormat, controller.currentProgram.getStartTime(), controller.currentProgram.getEndTime());
        }
        if (nextProgram != null) {
            programNextName = nextProgram.getTitle();
            programTimeNext = controller.formatRange(controller.timeFormat, nextProgram.getStartTime(), nextProgram.getEndTime());
        }
        // Argument order matters: the next name comes before the current name, and the next time
        // before the current time.
        controller.dataController.showChannel(controller.channel, programNextName,
                programNowName, programTimeNext, programTimeNow);
    }
}
