/*
 * Wraps a saved WifiConfiguration as a WifiEntry, starting checked and with the configuration's
 * network id. The id is read once in the constructor, so setNetworkId changes only this entry's
 * copy.
 */
package tac.com.m2m.adapter.wifi;

import android.net.wifi.WifiConfiguration;

import tac.com.m2m.util.WifiConnector;

public class SavedWifiEntry
  implements WifiEntry
{
  private WifiConfiguration config;
  private boolean checked;
  private int networkId;
  
  public SavedWifiEntry(WifiConfiguration config)
  {
    this.config = config;
    this.checked = true;
    this.networkId = config.networkId;
  }
  
  @Override
  public int getSignalLevel()
  {
    // A fixed level far below any real dBm reading, since a saved entry has no scan signal.
    return -10000;
  }
  
  @Override
  public String getSsid()
  {
    // Drops every double-quote character, so a stored "\"Home\"" reads as Home.
    return this.config.SSID.replaceAll("\"", "");
  }
  
  @Override
  public boolean isChecked()
  {
    return this.checked;
  }
  
  @Override
  public String getSecurity()
  {
    return WifiConnector.getSecurityType(this.config);
  }
  
  @Override
  public int getNetworkId()
  {
    return this.networkId;
  }
  
  @Override
  public void setChecked(boolean checked)
  {
    this.checked = checked;
  }
  
  @Override
  public void setNetworkId(int id)
  {
    this.networkId = id;
  }
}
