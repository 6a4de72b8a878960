/*
 * Turns the server's list of the user's activated devices into Device objects and sends them in a
 * local "active_devices" broadcast with status true. The first argument's string form is parsed as
 * a JSON array. Each entry whose socketId differs from this client's own socket id becomes a
 * Device. The broadcast is sent even when the array fails to parse; it then carries status true
 * but no "devices" extra.
 */
package tac.com.m2m.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.model.Device;

class ActivatedDevicesSuccessListener implements Emitter.Listener {
    final SocketManager manager;

    ActivatedDevicesSuccessListener(SocketManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onGetUserActivatedDevicesSuccess received ");
        Intent intent = new Intent("active_devices");
        intent.putExtra("status", true);
        try {

            // toString lets the payload be parsed whether it arrives as a JSONArray or as JSON
            // text.
            JSONArray devices = new JSONArray(args[0].toString());
            ArrayList<Device> devicesList = new ArrayList<>(devices.length());

            // Read once before the loop; if it is null, equals returns false for every entry, so
            // no device is left out.
            String socketId = manager.getSocketId();

            for (int i = 0; i < devices.length(); i++) {
                // The per-entry try means one malformed entry, such as one without "uuid", is
                // logged and skipped while the other entries are still listed.
                try {
                    JSONObject device = devices.getJSONObject(i);

                    Device d = new Device();

                    String deviceSocketId = device.getString("socketId");
                    // the own device is left out of the list
                    if (!deviceSocketId.equals(socketId)) {
                        d.setUuid(device.getString("uuid"));
                        d.setName(device.getString("name"));
                        d.setSocketId(deviceSocketId);
                        d.setUsername(device.getString("username"));
                        d.setType(device.getString("type"));

                        devicesList.add(d);
                    }

                } catch (JSONException e) {
                    String msg = "onGetUserActivatedDevicesSuccess " + e.toString();
                    Log.e(SocketManager.TAG, msg, e);
                }
            }

            // Reached only when the outer array parsed, so a list emptied by filtering is still
            // attached, as an empty list.
            intent.putParcelableArrayListExtra("devices", devicesList);
        } catch (JSONException e) {
            String msg = "onGetUserActivatedDevicesSuccess " + e.toString();
            Log.e(SocketManager.TAG, msg, e);
        }

        LocalBroadcastManager.getInstance(manager.context).sendBroadcast(intent);
    }
}
