/*
 * Callback that receives an InfoState result.
 */
package tac.com.m2m.callback;

import tac.com.m2m.security.InfoState;

public abstract interface ResultListener
{
  public abstract void onResult(InfoState result);
}
