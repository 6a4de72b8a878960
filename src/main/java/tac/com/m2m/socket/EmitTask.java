/*
 * Holds one outgoing socket event: its name and an optional JSON payload. A null payload makes
 * SocketManager emit the name without data.
 */
package tac.com.m2m.socket;

import org.json.JSONObject;

public class EmitTask {
    private String name;
    private JSONObject data;

    public EmitTask(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public JSONObject getData() {
        return data;
    }
}
