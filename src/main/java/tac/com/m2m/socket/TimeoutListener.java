/*
 * Logs a "connect_timeout" event at error level; it leaves the socket and its listeners in place
 * and sends no broadcast.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class TimeoutListener implements Emitter.Listener {
    final SocketManager manager;

    TimeoutListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.e(SocketManager.TAG, "Timeout");
    }
}
