/*
 * Listener for the device-deactivated event; it only writes a debug log entry.
 */
package tac.com.m2m.e.callback.deactivate;

import android.util.Log;

import io.socket.emitter.Emitter;

import tac.com.m2m.socket.SocketManager;

public class DeviceDeactivatedListener implements Emitter.Listener {
    @Override
    public void call(Object... objects) {
        Log.d(SocketManager.TAG, "New OnDeviceDeactivated");
    }
}
