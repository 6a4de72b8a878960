/*
 * On a socket error event, it logs the first argument when that is a String, has the socket
 * manager disconnect, and broadcasts an "authentication" intent with status false.
 */
package tac.com.m2m.e.callback;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.emitter.Emitter;

import tac.com.m2m.App;

public class ErrorListener
implements Emitter.Listener
{
  public static final String logTag = ErrorListener.class.getName();

  @Override
  public void call(Object... args)
  {
    // Reads args[0] with no length check, so the event must deliver at least one argument.
    if ((args[0] instanceof String)) {
      Log.d(logTag, (String)args[0]);
    }
    else {
      Log.d(logTag, "OnErrorListener");
    }

    handleError();
  }

  private void handleError()
  {
    Log.d("TESTLISTENER", "OnErrorListener");
    App.getSocketManager().disconnect();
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
