/*
 * Handles a "userInfoChanged" push by parsing the first argument as a JSON object and saving its
 * "channels" array through saveChannels, the same store that "getUserChannelsSuccess" fills. A
 * payload without "channels", or with bad JSON, throws a JSONException before saving, which is
 * logged, and the stored channels stay unchanged.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoChangedListener implements Emitter.Listener {
    final SocketManager manager;

    UserInfoChangedListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i(SocketManager.TAG, "userInfoChanged received");
        JSONObject userData = null;
        try {
            userData = new JSONObject(args[0].toString());
            JSONArray channels = userData.getJSONArray("channels");
            manager.saveChannels(channels);
        } catch (JSONException e) {
            Log.e(SocketManager.TAG, e.toString(), e);
        }
    }
}
