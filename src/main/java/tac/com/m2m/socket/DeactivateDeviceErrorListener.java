package tac.com.m2m.socket;

import android.util.Log;

class DeactivateDeviceErrorListener implements b.b.c.b_2 {
    final SocketManager manager;

    DeactivateDeviceErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * Only logs; the socket stays connected after a failed deactivation.
     */
    @Override
    public void a(Object... args) {
        Log.i(SocketManager.TAG, "onDeactivateDeviceError received");
    }
}
