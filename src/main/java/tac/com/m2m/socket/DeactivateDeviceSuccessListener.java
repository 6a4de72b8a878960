package tac.com.m2m.socket;

import android.util.Log;

class DeactivateDeviceSuccessListener implements b.b.c.b_2 {
    final SocketManager manager;

    DeactivateDeviceSuccessListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * A confirmed deactivation ends the session: disconnect() clears the socket.
     */
    @Override
    public void a(Object... args) {
        Log.i(SocketManager.TAG, "onDeactivateDeviceSuccess received");
        manager.disconnect();
    }
}
