/*
 * Reacts to a failed activated-devices request by sending a local "active_devices" broadcast with
 * status false and no "devices" extra, so receivers can tell a failure from an empty successful
 * list.
 */
package tac.com.m2m.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.emitter.Emitter;

class ActivatedDevicesErrorListener implements Emitter.Listener {
    final SocketManager manager;

    ActivatedDevicesErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onGetUserActivatedDevicesError received");
        Intent intent = new Intent("active_devices");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
    }
}
