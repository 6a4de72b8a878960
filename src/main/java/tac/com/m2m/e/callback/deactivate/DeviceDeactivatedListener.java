package tac.com.m2m.e.callback.deactivate;

import android.util.Log;

import tac.com.m2m.socket.SocketManager;

/**
 * Only logs the event and changes no state.
 */
public class DeviceDeactivatedListener implements io.socket.emitter.Emitter.Listener {
    @Override
    public void call(Object... objects) {
        Log.d(SocketManager.TAG, "New OnDeviceDeactivated");
    }
}
