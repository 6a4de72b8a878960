/*
 * Logs the "deviceActivated" server event and does nothing else; the "activateDeviceSuccess" reply
 * is handled by the controller's own listener.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class DeviceActivatedListener implements Emitter.Listener {
    final SocketManager manager;

    DeviceActivatedListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onDeviceActivated received");
    }
}
