/*
 * On the "authenticated" event, asks SocketManager to emit "activateDevice" with this device's
 * uuid, name and type, the step that follows authentication.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class AuthListener implements Emitter.Listener {
    final SocketManager manager;

    AuthListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onAuthenticated received");
        manager.activateDevice();
    }
}
