package tac.com.m2m.e.callback;

import android.util.Log;

/**
 * Token errors are only logged; no broadcast or state change follows.
 */
public class TokenErrorListener
implements b.b.c.b_2
{
  public static final String logTag = TokenErrorListener.class.getName();

  @Override
  public void a(Object[] objects)
  {
    Log.i(logTag, "videoTokenError");
  }
}
