/*
 * Rewrites the stored channel list when the server answers "getUserChannels": the first argument's
 * string form is parsed as a JSON array and passed to saveChannels. A parse failure, or a
 * JSONException thrown inside saveChannels, is logged and the event is otherwise ignored.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;

class UserChannelsListener implements Emitter.Listener {
    final SocketManager manager;

    UserChannelsListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i(SocketManager.TAG, "getUserChannelsSuccess received");
        JSONArray channels = null;
        try {
            channels = new JSONArray(args[0].toString());
            manager.saveChannels(channels);
        } catch (JSONException e) {
            Log.e(SocketManager.TAG, e.toString(), e);
        }
    }


}
