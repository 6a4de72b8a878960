/*
 * Callbacks for a view being hidden or shown.
 */
package tac.com.m2m.callback;

public abstract interface VisibilityListener
{
  public abstract void onHidden();

  public abstract void onShown();
}
