/*
 * Callbacks for whether an account was found or is missing.
 */
package tac.com.m2m.callback;

public abstract interface AccountListener
{
  public abstract void onAccountFound();

  public abstract void onAccountMissing();
}
