package tac.com.m2m.socket;

import android.util.Log;

class ErrorListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager manager;

    ErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * Only logs; args must hold at least one element.
     */
    @Override
    public void call(Object... args) {
        Log.i("Source", "onError received - " + args[0]);
    }
}
