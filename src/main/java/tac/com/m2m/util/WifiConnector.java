/*
 * Joins a Wi-Fi network from an SSID, a password and a security type name, and turns Wi-Fi on
 * first when it is off. connect picks an open, WEP or WPA configuration builder. Each builder
 * fills a fresh WifiConfiguration and hands it to connectToConfiguration, which replaces any saved
 * network with the same SSID and starts the reconnect. A static flag stored by connect shapes this
 * path: manual setups mark the SSID hidden and leave the current connection and other networks
 * alone. The class also maps saved configurations and scan results to security type names and
 * quotes SSIDs and keys as WifiConfiguration expects.
 */
package tac.com.m2m.util;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.util.List;
import java.util.regex.Pattern;

import tac.com.m2m.security.WifiSecurity;

public final class WifiConnector{

	/**
	 * matches() needs the whole value to be hex digits, and the + means an empty string never
	 * matches.
	 */
	private static final Pattern HEX_PATTERN = Pattern
		    .compile("[0-9A-Fa-f]+");

	  /**
	   * Every connect call overwrites this flag. connectToConfiguration and the three builders
	   * read it, so calling connectToConfiguration directly uses whatever the last connect stored.
	   */
	  private static boolean isManuall = false;

	/**
	 * Returns false when Wi-Fi cannot be enabled, when it stays off through the wait, or when the
	 * type matches none of the three branches. Throws IllegalArgumentException when a secured type
	 * comes with a null or empty password.
	 */
	public static boolean connect(WifiManager wifiManager, String SSID,
			String password, String networkTypeString, boolean isManuallConfigure) {
		boolean connected = false;
		Log.d("kuziaWifi", "configure isManuall : " + isManuallConfigure); 
		Log.d("kuziaWifi", "SSID : " + SSID + ", networkTypeString : " + networkTypeString);
		isManuall = isManuallConfigure;
		
        // The loop below blocks the calling thread for up to about ten seconds.
        if (!wifiManager.isWifiEnabled()) {
          Log.i("kuziaWifi", "Enabling wi-fi...");
          if (wifiManager.setWifiEnabled(true)) {
            Log.i("kuziaWifi", "Wi-fi enabled");
          } else {
            Log.w("kuziaWifi", "Wi-fi could not be enabled!");
            return connected;
          }
          // poll once a second until wi-fi reports enabled, up to 10 tries
          int count = 0;
          while (!wifiManager.isWifiEnabled()) {
            if (count >= 10) {
              Log.i("kuziaWifi", "Took too long to enable wi-fi, quitting");
              return connected;
            }
            Log.i("kuziaWifi", "Still waiting for wi-fi to enable...");
            // An interrupted sleep still counts as one of the ten tries.
            try {
              Thread.sleep(1000L);
            } catch (InterruptedException ie) {
              // continue
            }
            count++;
          }
        }

		WifiSecurity type = WifiSecurity.fromString(networkTypeString);

		if (type == WifiSecurity.NO_PASSWORD) {
			connected = connectOpen(wifiManager, SSID);
		} else {
			if (password == null || password.length() == 0) {
				throw new IllegalArgumentException();
			} else if (type == WifiSecurity.WEP) {
				connected = connectWep(wifiManager, SSID, password);
			} else if (type == WifiSecurity.WPA) {
				connected = connectWpa(wifiManager, SSID, password);
			}
		}
		return connected;
	}
	
	/**
	 * Removing the saved network that has the same SSID keeps addNetwork from creating a duplicate
	 * entry. In automatic mode the current link is dropped and enableNetwork(id, true) disables
	 * every other network. In manual mode the other networks stay enabled. A failed enableNetwork
	 * is only logged, and the result comes from reconnect.
	 */
	public static boolean connectToConfiguration(WifiManager wifiManager, WifiConfiguration config)
		      {
		        // config.SSID is already quoted by createConfiguration, so it matches the quoted
		        // SSIDs of saved networks.
		        Integer foundNetworkID = findNetworkId(wifiManager, config.SSID);
		        if (!isManuall) {
		        	wifiManager.disconnect();
		        }
		        if (foundNetworkID != null) {
		          Log.i("kuziaWifi", "Removing old configuration for network " + config.SSID);
		          wifiManager.removeNetwork(foundNetworkID);
		        }
		        // addNetwork returns -1 on failure, which leads to the final else branch and
		        // false.
		        int networkId = wifiManager.addNetwork(config);
		        if (networkId >= 0 && !isManuall) 
		        {
		        		if (wifiManager.enableNetwork(networkId, true)) {
		        			Log.i("kuziaWifi", "Associating to network " + config.SSID);
		          
		        		} else {
		        			Log.w("kuziaWifi", "Failed to enable network " + config.SSID);
		        		}
		        } else if (networkId >= 0 && isManuall){  // for manuall access points
		        	
		        	if (wifiManager.enableNetwork(networkId, false)) {
	        			Log.i("kuziaWifi", "Associating to network " + config.SSID);
	          
	        		} else {
	        			Log.w("kuziaWifi", "Failed to enable network " + config.SSID);
	        		}
		        }
		        else
		        {
		          Log.w("kuziaWifi", "Unable to add network " + config.SSID);
		          return false;
		        }

		        boolean reconnected = wifiManager.reconnect();
		        if (reconnected) {
		        	
		        	return true;
		        }
		       
		        return false;
		      }
	
	/**
	 * Checks are in priority order: any of WPA_PSK, WPA_EAP or IEEE8021X gives WPA, then a WEP key
	 * in slot 0 gives WEP, and anything else gives NO_PASSWORD.
	 */
	public static String getSecurityType(WifiConfiguration config) {
		String value = "";
		
		if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
	      value = WifiSecurity.WPA.name();
	    } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)) {
	      value = WifiSecurity.WPA.name();
	    } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
	    	value = WifiSecurity.WPA.name();
	    } else if (config.wepKeys[0] != null) {
	      value = WifiSecurity.WEP.name();
	    } else {
	      value = WifiSecurity.NO_PASSWORD.name();
	    }
		return value;
	}
	
	/**
	 * For example, "[WPA2-PSK-CCMP][ESS]" gives WPA and "[ESS]" gives NO_PASSWORD. WEP is tested
	 * first, so a string that mentions WEP and PSK counts as WEP.
	 */
	public static String getScanResultSecurity(ScanResult scanResult) {
	    String value = "";
	    final String cap = scanResult.capabilities;
	    if (cap.contains("WEP")) {
	      value = WifiSecurity.WEP.name();
	    } else if (cap.contains("PSK")) {
	      value = WifiSecurity.WPA.name();
	    } else if (cap.contains("EAP")) {
	      value = WifiSecurity.WPA.name();
	    } else {
	      value = WifiSecurity.NO_PASSWORD.name();
	    }
	    return value;
	}
	  
	
	/**
	 * The bit sets are cleared so that each builder sets only the algorithms it needs. The SSID
	 * stays raw only when it is exactly 32 hex digits.
	 */
	private static WifiConfiguration createConfiguration(final String SSID)
	{
		WifiConfiguration config = new WifiConfiguration();

		config.allowedAuthAlgorithms.clear();
		config.allowedGroupCiphers.clear();
		config.allowedKeyManagement.clear();
		config.allowedPairwiseCiphers.clear();
		config.allowedProtocols.clear();
		config.SSID = quoteIfNotHex(SSID, 32);

		return config;

	}

	private static boolean connectWep(WifiManager wifiManager, String SSID, String password){

		WifiConfiguration config = createConfiguration(SSID);
		// A key of 10, 26 or 58 hex digits is passed raw as hex. Anything else is quoted as a
		// passphrase, so "abc12" (5 characters) becomes "\"abc12\"".
		config.wepKeys[0] = quoteIfNotHex(password, 10, 26, 58);
		config.wepTxKeyIndex = 0;
		// Uses shared-key authentication with key slot 0 as the transmit key.
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
        
        if (isManuall) {
        	// Marking the SSID hidden lets the network be probed for even when it does not
        	// broadcast.
        	config.hiddenSSID = true;
        }

		return connectToConfiguration(wifiManager, config);

	}

	private static boolean connectWpa(WifiManager wifiManager, String SSID, String password){

		WifiConfiguration config = createConfiguration(SSID);
		// Only a 64-digit hex string is taken as a raw key. An ordinary passphrase such as
		// 12345678 is quoted.
		config.preSharedKey = quoteIfNotHex(password, 64);
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		// Allows both WPA and RSN (WPA2) with TKIP or CCMP ciphers.
		config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        config.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

		//Key Management
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK); 
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
		 

        //Pairwise
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
        
        if (isManuall) {
        	config.hiddenSSID = true;
        }
		return connectToConfiguration(wifiManager, config);

	}

	
	  private static boolean connectOpen(WifiManager wifiManager, String SSID){

		WifiConfiguration config = createConfiguration(SSID);
		// KeyMgmt.NONE alone, with no keys, describes an open network.
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

        if (isManuall) {
        	config.hiddenSSID = true;
        }
		return connectToConfiguration(wifiManager, config);
	}
	  
	  /**
	   * Compares SSIDs exactly, quotes included, and returns the first matching network id.
	   * Returns null when nothing matches or when the configured list is null.
	   */
	  public static Integer findNetworkId(WifiManager wifiManager, String SSID)
	  {
	    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
	    if (configuredNetworks != null)
	    {
	      for (WifiConfiguration config : configuredNetworks)
	      {
	        if (config.SSID != null && config.SSID.equals(SSID))
	        {
	          return config.networkId;
	        }
	      }
	    }
	    return null;
	  }
 

	  /**
	   * Wraps the value in double quotes unless it is a hex string of one of the
	   * allowed lengths.
	   *
	   * @param value String to encode
	   * @param allowedLengths lengths at which a hex string is left unquoted
	   * @return a string which can be used as part of a WifiConfiguration
	   */
	  private static String quoteIfNotHex(String value, int... allowedLengths) {
		  
	    return isHexOfLength(value, allowedLengths) ? value : quote(value);
	  }

	  
	  /**
	   * Returns null for null or empty input. A value already wrapped in quotes is returned
	   * unchanged, and any other value is wrapped, so ab becomes "ab".
	   */
	  private static String quote(String s) {
		Log.d("kuziaWifi", "convertToQuotedString");
		String result = null;
		if (s == null || s.length() == 0) {
			return null;
		}
		if (s.charAt(0) != '"' || s.charAt(s.length() - 1) != '"') {
			result = '\"' + s + '\"';
		} else result = s;
		return result;
	}

	/**
	 * With no lengths given, any non-empty hex string passes. Otherwise its length must equal one
	 * of the given lengths.
	 */
	public static boolean isHexOfLength(CharSequence value, int... allowedLengths) {
	    if (value == null || !HEX_PATTERN.matcher(value).matches()) {
	      return false;
	    }
	    if (allowedLengths.length == 0) {
	      return true;
	    }
	    for (int length : allowedLengths) {
	      if (value.length() == length) {
	        return true;
	      }
	    }
	    return false;
	  }

}
