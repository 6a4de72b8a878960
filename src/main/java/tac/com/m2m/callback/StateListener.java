package tac.com.m2m.callback;

/**
 * Pair of callbacks for start and stop transitions.
 */
public abstract interface StateListener
{
  public abstract void onStop();

  public abstract void onStart();
}
