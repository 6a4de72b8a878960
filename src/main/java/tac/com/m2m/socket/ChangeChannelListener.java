/*
 * On a server "changeChannel" push, passes the payload's string form to handleChannelInfo, which
 * parses the channel and starts playback just as after an "openChannelSuccess" reply.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ChangeChannelListener implements Emitter.Listener {
    final SocketManager manager;

    ChangeChannelListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onChangeChannel received: " + args[0]);
        manager.handleChannelInfo(args[0].toString());
    }
}
