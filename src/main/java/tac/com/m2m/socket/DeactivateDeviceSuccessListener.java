/*
 * When the server confirms "deactivateDeviceSuccess", tells SocketManager to disconnect, which
 * unregisters its listeners and drops the socket, so a new login must build another one.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class DeactivateDeviceSuccessListener implements Emitter.Listener {
    final SocketManager manager;

    DeactivateDeviceSuccessListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i(SocketManager.TAG, "onDeactivateDeviceSuccess received");
        manager.disconnect();
    }
}
