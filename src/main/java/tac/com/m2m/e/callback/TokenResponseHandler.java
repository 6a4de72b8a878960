/*
 * Base listener for token reply events. call casts the first argument to a JSON reply, drops it
 * unless its transactionId equals the one given at construction, and passes matches to the
 * subclass's onTokenReceived. Subclasses use parseToken to build a ChannelToken.
 */
package tac.com.m2m.e.callback;

import android.text.TextUtils;
import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.App;
import tac.com.m2m.model.ChannelToken;

public abstract class TokenResponseHandler
implements Emitter.Listener
{
  public static final String logTag = TokenResponseHandler.class.getName();

  private int transactionId;

  public TokenResponseHandler(int transactionId) {
    this.transactionId = transactionId;
  }

  /**
   * A missing or non-integer transactionId is logged and counts as no match.
   */
  protected boolean matchesTransaction(JSONObject jobj) {
    boolean ret = false;

    try {
      int transId = jobj.getInt("transactionId");
      ret = this.transactionId == transId;
    }
    catch (JSONException e) {
      Log.e(logTag, e.toString());
    }
    return ret;
  }

  @Override
  public void call(Object... args)
  {
    Log.i(logTag, "videoTokenSuccess");

    if (App.isDebug()) {
      Log.i(logTag, "videoTokenSuccess" + args[0]);
    }

    JSONObject jobj = (JSONObject)args[0];

    if (matchesTransaction(jobj))
      onTokenReceived(jobj);
  }

  protected abstract void onTokenReceived(JSONObject reply);

  protected ChannelToken parseToken(JSONObject jobj)
  {
    String signature = null;
    String header = null;
    String interval = null;

    // If "token" is absent, the exception comes first, so header and interval are never read and
    // the result carries only version 0.
    try {
      signature = jobj.getString("token");
      header = jobj.has("header") ? jobj.getString("header") : null;
      interval = jobj.has("interval") ? jobj.getString("interval") : null;
    }
    catch (JSONException e)
    {
      Log.d(logTag, e.toString());
    }
    ChannelToken token = new ChannelToken();

    // With a header, for example header "Auth" and token "abc", the token gets header "Auth:abc"
    // and param Auth=abc. Otherwise a non-empty token is set directly.
    if (!TextUtils.isEmpty(header))
    {
      token.setHeader(header + ":" + signature);
      token.putParam(header, signature);
    }
    else if (!TextUtils.isEmpty(signature))
    {
      token.setToken(signature);
    }
    int version = 0;

    // interval must be integer text, so "30" gives version 30; an absent or empty interval leaves
    // 0.
    if (!TextUtils.isEmpty(interval))
    {
      version = Integer.parseInt(interval);
    }
    token.setVersion(version);

    return token;
  }
}
