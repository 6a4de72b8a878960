package tac.com.m2m.adapter.wifi;

import java.io.Serializable;

/**
 * One Wi-Fi network row, from a saved configuration or a scan result. Extends Serializable.
 */
public abstract interface WifiEntry
  extends Serializable
{
  public abstract int getNetworkId();
  
  public abstract String getSecurity();
  
  public abstract int getSignalLevel();
  
  public abstract String getSsid();
  
  public abstract boolean isChecked();
  
  public abstract void setChecked(boolean checked);
  
  public abstract void setNetworkId(int networkId);
}
