/*
 * Logs the socket "connect" event, adding the first argument when one is given. It changes no
 * state; device activation is started by the "authenticated" event instead.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ConnectListener implements Emitter.Listener {
    final SocketManager manager;

    ConnectListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0) {
            Log.i("Source", "onConnected received " + args[0]);
        } else {
            Log.i("Source", "onConnected received");
        }
    }
}
