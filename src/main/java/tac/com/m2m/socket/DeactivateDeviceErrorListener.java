/*
 * Only logs a "deactivateDeviceError" event. Unlike the success listener, it leaves the socket
 * connected and broadcasts nothing.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class DeactivateDeviceErrorListener implements Emitter.Listener {
    final SocketManager manager;

    DeactivateDeviceErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i(SocketManager.TAG, "onDeactivateDeviceError received");
    }
}
