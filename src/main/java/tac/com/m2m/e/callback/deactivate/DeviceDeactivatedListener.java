package tac.com.m2m.e.callback.deactivate;

import android.util.Log;

import tac.com.m2m.socket.SocketManager;

/**
 * Only logs the event and changes no state.
 */
public class DeviceDeactivatedListener implements b.b.c.b_2 {
    @Override
    public void a(Object[] objects) {
        Log.d(SocketManager.TAG, "New OnDeviceDeactivated");
    }
}
