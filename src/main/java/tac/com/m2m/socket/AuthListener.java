package tac.com.m2m.socket;

import android.util.Log;

class AuthListener implements b.b.c.b_2 {
    final SocketManager manager;

    AuthListener(SocketManager manager) {
        this.manager = manager;
    }

    /**
     * Authentication triggers device activation, which sends the uuid, name and type.
     */
    @Override
    public void a(Object... args) {
        Log.i("Source", "onAuthenticated received");
        manager.activateDevice();
    }
}
