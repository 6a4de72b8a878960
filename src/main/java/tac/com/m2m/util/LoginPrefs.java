/*
 * Stores and reads the last entered username in a private "login" preferences file.
 */
package tac.com.m2m.util;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs {

	public static void saveUsername(Context context, String username) {
		SharedPreferences cachePrefs = context.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = cachePrefs.edit();
		editor.putString("username", username);
		// commit writes synchronously before the method returns.
		editor.commit();
	}

	public static String getUsername(Context context) {
		SharedPreferences cachePrefs = context.getSharedPreferences("login",
				Context.MODE_PRIVATE);
		// Returns an empty string when no username has been saved.
		return cachePrefs.getString("username", "");
	}
}
