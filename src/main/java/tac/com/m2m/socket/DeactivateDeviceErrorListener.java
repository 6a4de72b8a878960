package tac.com.m2m.socket;

import android.util.Log;

class DeactivateDeviceErrorListener implements io.socket.emitter.Emitter.Listener {
    final SocketManager manager;

    DeactivateDeviceErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * Only logs; the socket stays connected after a failed deactivation.
     */
    @Override
    public void call(Object... args) {
        Log.i(SocketManager.TAG, "onDeactivateDeviceError received");
    }
}
