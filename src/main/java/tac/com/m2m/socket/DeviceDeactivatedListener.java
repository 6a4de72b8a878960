/*
 * Logs a "deviceDeactivated" server event, including its first argument when there is one. The
 * length check keeps an event that arrives with no payload from causing an index error.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class DeviceDeactivatedListener implements Emitter.Listener {
    final SocketManager manager;

    DeviceDeactivatedListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0) {
            Log.i(SocketManager.TAG, "onDeviceDeactivated received " + args[0]);
        } else {
            Log.i(SocketManager.TAG, "onDeviceDeactivated received ");
        }
    }
}
