/*
 * Handles an "openChannelError" reply by casting its first argument to JSONObject and passing it
 * to broadcastOpenChannelError, which pulls out the description and channel id for an
 * "open_channel_error" broadcast.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

class OpenChannelErrorListener implements Emitter.Listener {
    final SocketManager manager;

    OpenChannelErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "openChannelError received");
        manager.broadcastOpenChannelError((JSONObject) args[0]);
    }
}
