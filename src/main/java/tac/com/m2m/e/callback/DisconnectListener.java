/*
 * Reacts to a socket disconnect by detaching every listener from the current socket and closing
 * it, then broadcasting an "authentication" intent with status false.
 */
package tac.com.m2m.e.callback;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import tac.com.m2m.App;

public class DisconnectListener
implements Emitter.Listener
{
  @Override
  public void call(Object... args)
  {
    disconnect();
  }

  private void disconnect() {
    Log.d("TESTLISTENER", "OnDisconnectListener");
    if (App.getSocketManager().getSocket() != null) {
      Socket socket = App.getSocketManager().getSocket();
      socket.off();
      socket.disconnect();
    }

    // Sent whether or not a socket existed, so receivers learn the session ended on every
    // disconnect.
    broadcastAuthenticationFailed();
  }

  public void broadcastAuthenticationFailed()
  {
    Intent intent = new Intent();
    intent.setAction("authentication");
    intent.putExtra("status", false);
    LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
  }
}
