/*
 * Forwards a "changeChannelError" payload to the same open-channel error broadcast used for
 * "openChannelError". The first argument is cast to JSONObject, so any other payload type throws
 * ClassCastException.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

class ChangeChannelErrorListener implements Emitter.Listener {
    final SocketManager manager;

    ChangeChannelErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onChangeChannelError");
        manager.broadcastOpenChannelError((JSONObject) args[0]);
    }
}
