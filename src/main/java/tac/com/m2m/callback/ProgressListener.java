package tac.com.m2m.callback;

/**
 * Reports progress as an int; the caller sets the scale.
 */
public abstract interface ProgressListener
{
  public abstract void onProgress(int progress);
}
