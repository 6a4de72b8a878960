package tac.com.m2m.socket;

import android.util.Log;

class DeviceDeactivatedListener implements b.b.c.b_2 {
    final SocketManager manager;

    DeviceDeactivatedListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * Only logs, with the first argument when present; the connection is left as it is.
     */
    @Override
    public void a(Object... args) {
        if (args.length > 0) {
            Log.i(SocketManager.TAG, "onDeviceDeactivated received " + args[0]);
        } else {
            Log.i(SocketManager.TAG, "onDeviceDeactivated received ");
        }
    }
}
