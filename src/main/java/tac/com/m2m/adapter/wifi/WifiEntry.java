/*
 * Common Serializable view of a Wi-Fi network, from either a saved configuration or a scan.
 */
package tac.com.m2m.adapter.wifi;

import java.io.Serializable;

public interface WifiEntry
  extends Serializable
{
  int getNetworkId();
  
  String getSecurity();
  
  int getSignalLevel();
  
  String getSsid();
  
  boolean isChecked();
  
  void setChecked(boolean checked);
  
  void setNetworkId(int networkId);
}
