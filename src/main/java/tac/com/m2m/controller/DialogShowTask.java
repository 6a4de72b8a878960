package tac.com.m2m.controller;

import java.util.TimerTask;

class DialogShowTask extends TimerTask {

    final TurfOffTvController owner;

    DialogShowTask(TurfOffTvController owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the main thread once the 2.5 hour delay ends.
        owner.showDialog();
    }

}
