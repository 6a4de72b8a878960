/*
 * Wraps a ScanResult as a WifiEntry. It starts unchecked with network id -1 until setNetworkId
 * assigns one; signal and SSID come straight from the scan.
 */
package tac.com.m2m.adapter.wifi;

import android.net.wifi.ScanResult;

import tac.com.m2m.util.WifiConnector;

public class ScannedWifiEntry
  implements WifiEntry
{
  private ScanResult scanResult;
  private boolean checked;
  private int networkId;
  
  public ScannedWifiEntry(ScanResult result)
  {
    this.scanResult = result;
    this.networkId = -1;
  }
  
  @Override
  public int getSignalLevel()
  {
    // The scan's raw level, in dBm.
    return this.scanResult.level;
  }
  
  @Override
  public String getSsid()
  {
    return this.scanResult.SSID;
  }
  
  @Override
  public boolean isChecked()
  {
    return this.checked;
  }
  
  @Override
  public String getSecurity()
  {
    return WifiConnector.getScanResultSecurity(this.scanResult);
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
