/*
 * Runs on the Timer's background thread: marks the owning timer as waiting, then requests a token
 * with the owner's current requestId.
 */
package tac.com.m2m.controller;

import java.util.TimerTask;

import tac.com.m2m.M2MAppImpl;

class WaitTokenTask extends TimerTask {

    final TokenWaitTimer owner;

    WaitTokenTask(TokenWaitTimer owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.state = TokenState.WAIT_TOKEN;
        M2MAppImpl.requestToken(owner.requestId);
    }

}
