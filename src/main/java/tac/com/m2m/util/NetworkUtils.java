/*
 * Reads the active network from the system ConnectivityManager; when no network is active the info
 * is null, which gives false. The call needs the ACCESS_NETWORK_STATE permission.
 */
package tac.com.m2m.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /** True when some network (Wi-Fi, Ethernet, ...) is connected or connecting. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }
}
