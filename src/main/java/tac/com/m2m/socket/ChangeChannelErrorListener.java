package tac.com.m2m.socket;

import android.util.Log;

import org.json.JSONObject;

class ChangeChannelErrorListener implements b.b.c.b_2 {
    final SocketManager manager;

    ChangeChannelErrorListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * The first argument must be a JSONObject; any other type throws ClassCastException here.
     */
    @Override
    public void a(Object... args) {
        Log.i("Source", "onChangeChannelError");
        manager.broadcastOpenChannelError((JSONObject) args[0]);
    }
}
