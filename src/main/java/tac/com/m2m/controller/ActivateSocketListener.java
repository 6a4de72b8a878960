/*
 * Handles a socket event only while the controller's waitingForActivation flag is set. It reads
 * "socketId" from the JSON in the first argument, clears the flag so later events are ignored, and
 * broadcasts success through the SocketManager.
 */
package tac.com.m2m.controller;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.emitter.Emitter;

class ActivateSocketListener implements Emitter.Listener {
    final SocketController controller;

    ActivateSocketListener(SocketController controller) {
        this.controller = controller;
    }

    @Override
    public void call(Object... args) {
        if (controller.waitingForActivation) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(args[0].toString());
                controller.socketId = jsonObject.getString("socketId");
            } catch (JSONException e) {
                // A parse failure is only logged: the flag still clears and success is still
                // broadcast, with socketId left unchanged.
                Log.e(SocketController.TAG, e.toString(), e);
            }
            Log.i("Source", "onActivateDeviceSuccess received");
            controller.waitingForActivation = false;
            controller.socketManager.broadcastAuthSuccess();
        }
    }
}
