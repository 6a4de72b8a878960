/*
 * Listener for token error events; it only writes an info log entry and takes no further action.
 */
package tac.com.m2m.e.callback;

import android.util.Log;

import io.socket.emitter.Emitter;

public class TokenErrorListener
implements Emitter.Listener
{
  public static final String logTag = TokenErrorListener.class.getName();

  @Override
  public void call(Object... objects)
  {
    Log.i(logTag, "videoTokenError");
  }
}
