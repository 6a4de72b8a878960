package tac.com.m2m.socket;

import android.util.Log;

import org.json.JSONObject;

class OpenChannelErrorListener implements b.b.c.b_2 {
    final SocketManager manager;

    OpenChannelErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * The first argument must be a JSONObject; broadcastOpenChannelError fills defaults for
     * missing fields.
     */
    @Override
    public void a(Object... args) {
        Log.i("Source", "openChannelError received");
        manager.broadcastOpenChannelError((JSONObject) args[0]);
    }
}
