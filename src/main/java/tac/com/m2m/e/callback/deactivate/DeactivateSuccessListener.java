/*
 * Handles confirmation that the device was deactivated. Under the socket manager's lock it drops
 * the deactivate listeners and registers the device listeners. When a socket exists, it also
 * removes the detach listeners and asks to activate the device again.
 */
package tac.com.m2m.e.callback.deactivate;

import android.util.Log;

import io.socket.emitter.Emitter;

import tac.com.m2m.App;
import tac.com.m2m.socket.SocketManager;

public class DeactivateSuccessListener implements Emitter.Listener {
    @Override
    public void call(Object... objects) {
        Log.d(SocketManager.TAG, "New onDeactivateSuccess");
        SocketManager socketManager = App.getSocketManager();
        // not between a new name's listeners and its deactivateDevice (SocketManager.setDeviceName)
        synchronized (socketManager) {
            socketManager.removeDeactivateListeners();
            socketManager.registerDeviceListeners();

            if (socketManager.getSocket() != null) {
                socketManager.removeDetachListeners();
                socketManager.activateDevice();
            }
        }
    }
}
