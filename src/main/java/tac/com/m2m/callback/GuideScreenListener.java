/*
 * Callbacks for guide screen states: loading, empty, done, retry, selection, channel data and
 * messages.
 */
package tac.com.m2m.callback;

import tac.com.m2m.security.PlayerType;

public abstract interface GuideScreenListener
{
  public abstract void onDone();

  public abstract void onRetry();

  public abstract void onShowEmpty();

  public abstract void onHideLoading();

  public abstract void onShowLoading();

  public abstract void onSelected(int index);

  public abstract void onChannelData(PlayerType playerType);

  public abstract void onMessage(String message);
}
