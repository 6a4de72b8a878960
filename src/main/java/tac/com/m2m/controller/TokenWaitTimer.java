package tac.com.m2m.controller;

import java.util.Timer;

/**
 * Schedules a token refresh ahead of expiry on a java.util.Timer; WaitTokenTask switches the state
 * and sends the request when the delay ends.
 */
public class TokenWaitTimer {

    int requestId;
    private Timer timer;

    protected TokenState state = TokenState.NONE;

    public void reset(){
        state = TokenState.NONE;
    }

    public void schedule(int expiring, int requestId){

        this.requestId = requestId;

        cancelTimer();

        if (expiring != 0) {

            // With expiring 3600 the wait is 3570 s; with 20 it is 10 s; with 1, integer division
            // gives 0, so the task fires at once.
            int waitInterval = expiring > 30 ? expiring - 30 : expiring/2;

            timer = new Timer();
            timer.schedule(new WaitTokenTask(this), waitInterval * 1000);
        }
    }

    public void cancelTimer() {
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public boolean canProceed(){
        // With only these two states, any non-null state makes this true.
        return TokenState.NONE == state || TokenState.WAIT_TOKEN == state;
    }

    public boolean isIdle(){
        return TokenState.NONE == state;
    }

}
