/*
 * Retrofit callback for JSON objects, with an extra onComplete hook.
 */
package tac.com.m2m.callback;

import org.json.JSONObject;

import retrofit.Callback;

public abstract class JsonCallback
  implements Callback<JSONObject>
{
  public abstract void onComplete();
}
