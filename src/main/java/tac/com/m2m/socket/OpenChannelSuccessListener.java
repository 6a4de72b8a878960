/*
 * On "openChannelSuccess", hands the payload's string form to handleChannelInfo, which parses the
 * channel details and starts playback when the reply has a URL.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class OpenChannelSuccessListener implements Emitter.Listener {
    final SocketManager manager;

    OpenChannelSuccessListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "openChannelSuccess received");
        manager.handleChannelInfo(args[0].toString());
    }
}
