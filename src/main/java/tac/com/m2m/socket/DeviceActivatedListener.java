package tac.com.m2m.socket;

import android.util.Log;

class DeviceActivatedListener implements b.b.c.b_2 {
    final SocketManager manager;

    DeviceActivatedListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * Only logs; activateDeviceSuccess goes to the controller's listener instead.
     */
    @Override
    public void a(Object... args) {
        Log.i("Source", "onDeviceActivated received");
    }
}
