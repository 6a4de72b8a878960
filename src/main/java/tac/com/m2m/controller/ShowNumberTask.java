/*
 * Makes the channel number view visible. onDigit posts it to the handler on the first digit of an
 * entry.
 */
package tac.com.m2m.controller;

import android.view.View;

class ShowNumberTask implements Runnable {
    final InputChannelController controller;

    ShowNumberTask(InputChannelController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.mChannelNumber.setVisibility(View.VISIBLE);
    }
}
