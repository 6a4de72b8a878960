/*
 * Logs each broadcast it gets under the fragment's tag, then calls refreshState so the switch and
 * field locks follow the model, whatever the action.
 */
package tac.com.m2m.fragment.settings.ethernet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class EthernetStateReceiver extends BroadcastReceiver {

    EthernetStateReceiver(EthernetSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(EthernetSettingsFragment.TAG, intent.toString());
        fragment.refreshState();
    }
    private final EthernetSettingsFragment fragment;
}
