package tac.com.m2m.socket;

import android.util.Log;

class TimeoutListener implements b.b.c.b_2 {
    final SocketManager manager;

    TimeoutListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * Only logs; no reconnect or broadcast is started here.
     */
    @Override
    public void a(Object... args) {
        Log.e(SocketManager.TAG, "Timeout");
    }
}
