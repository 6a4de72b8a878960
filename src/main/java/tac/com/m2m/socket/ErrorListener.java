/*
 * Logs the socket "error" event with its first argument. It does not disconnect, retry or
 * broadcast anything.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ErrorListener implements Emitter.Listener {
    final SocketManager manager;

    ErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onError received - " + args[0]);
    }
}
