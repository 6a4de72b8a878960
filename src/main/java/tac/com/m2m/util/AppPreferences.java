/*
 * Keeps a small set of app-wide settings in one private SharedPreferences file, reached through a
 * lazily created shared instance. The instance is built from the application context, so it can be
 * used without an Activity.
 */
package tac.com.m2m.util;

import android.content.Context;
import android.content.SharedPreferences;

import tac.com.m2m.App;

public class AppPreferences {
	
    public static final String TAG = AppPreferences.class.getName();
    
	static private AppPreferences	instance;
	private SharedPreferences preferences;
	
	/**
	 * The first call creates the instance and later calls reuse it.
	 */
	public static AppPreferences getInstance(){
		if(instance == null){
			instance = new AppPreferences(App.getContext());
		}
		return instance;
	}

	public AppPreferences(Context context){
		preferences = context.getSharedPreferences("mypraferences", Context.MODE_PRIVATE);
	}
	
	public int getLastVersion(){
		// Returns 0 when no version has been stored yet.
		return preferences.getInt("last_version", 0);
	}
	
	public void setLastVersion(int version) {
		// commit writes synchronously on the calling thread, and its boolean result is ignored.
		preferences.edit().putInt("last_version", version).commit();
	}
	
	public void setLoseWifiConnection(boolean value){
		preferences.edit().putBoolean("is_lose_wifi_connection", value).commit();
	}
	
	
}
