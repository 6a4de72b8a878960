/*
 * Handles the server's "activateDeviceError" event. When the first argument is a String, it goes
 * to SocketManager.handleAuthError as the error description. Otherwise, including when no argument
 * arrives at all, the generic broadcastAuthFailure path runs.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ActivateDeviceErrorListener implements Emitter.Listener {
    final SocketManager manager;

    ActivateDeviceErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onActivateDeviceError received");
        if (args.length > 0 && (args[0] instanceof  String)) {
            String description = (String) args[0];
            manager.handleAuthError(description);
        } else {
            manager.broadcastAuthFailure();
        }

    }
}
