/*
 * Holds state shared with ActivateSocketListener: the waiting flag it checks and clears, the
 * socket id it parses and the manager it broadcasts success through. getSocketId returns null
 * until one event has parsed.
 */
package tac.com.m2m.controller;

import io.socket.emitter.Emitter;
import tac.com.m2m.socket.SocketManager;

public class SocketController {
    public static final String TAG = SocketController.class.getName();
    SocketManager socketManager;
    public boolean waitingForActivation = false;
    public Emitter.Listener socketListener = new ActivateSocketListener(this);
    String socketId;

    public SocketController(SocketManager socketManager){
        this.socketManager = socketManager;
    }

    public String getSocketId(){
        return socketId;
    }
}
