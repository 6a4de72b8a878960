/*
 * Handles one broadcast action that a content fragment registered for through addActionHandler.
 */
package tac.com.m2m.navigation;

import android.content.Intent;

public interface ContentReceiverCallback {
    public void onBroadcastReceived(String action, Intent intent);
}
