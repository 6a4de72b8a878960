package tac.com.m2m.callback;

/**
 * Receives the list position of a channel chosen by its number (digit entry) or in the drawer.
 */
public abstract interface ProgressListener
{
  public abstract void onProgress(int channelIndex);
}
