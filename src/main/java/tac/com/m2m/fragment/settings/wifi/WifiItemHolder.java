/*
 * Binds one row of the Wi-Fi list to a WifiEntry and opens a details dialog when the row is
 * tapped. WifiListAdapter creates one holder per inflated row, stores it as the view's tag and
 * calls bind on every reuse. The network field therefore always holds the entry last shown, and
 * onClick reads it. Both bind and onClick ask the owning fragment's wifiManager which network is
 * connected, to pick the status text and the dialog variant.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import tac.com.m2m.adapter.wifi.WifiEntry;
import tac.com.m2m.security.WifiSecurity;

class WifiItemHolder implements View.OnClickListener {

    final WifiSettingsFragment fragment;

    private TextView nameView;
    private TextView subscriptionView;
    private ImageView signalImage;
    private ImageView blockImage;
    private WifiEntry network;

    public WifiItemHolder(WifiSettingsFragment fragment, View view) {
        this.fragment = fragment;
        // The holder itself is the row's click listener, set once here, so a recycled row keeps
        // reporting clicks for whatever entry bind stored last.
        view.setOnClickListener(this);
        nameView = (TextView) view.findViewById(R.id.wifi_item_name);
        subscriptionView = (TextView) view.findViewById(R.id.wifi_item_subscription);
        signalImage = (ImageView) view.findViewById(R.id.wifi_item_signal_image);
        blockImage = (ImageView) view.findViewById(R.id.wifi_item_block_image);
    }

    public void bind(WifiEntry network) {
        this.network = network;
        // getSSID wraps the name in double quotes, so "\"Home\"" becomes "Home" before it is
        // compared with the entry. With no connection, only isChecked chooses between the saved
        // and unsaved text.
        String networkName = null;
        if (fragment.isWifiConnected()) {
            networkName = fragment.wifiManager.getConnectionInfo().getSSID();
        }
        if (networkName != null) {
            networkName = networkName.replaceAll("\"", "");
            if (networkName.equals(network.getSsid())) {
                subscriptionView.setText(R.string.connected);
            } else if (network.isChecked()) {
                subscriptionView.setText(fragment.getText(R.string.wifi_settigs_saved));
            } else {
                subscriptionView.setText(fragment.getText(R.string.wifi_settigs_unsaved));
            }
        } else {
            if (network.isChecked()) {
                subscriptionView.setText(fragment.getText(R.string.wifi_settigs_saved));
            } else {
                subscriptionView.setText(fragment.getText(R.string.wifi_settigs_unsaved));
            }
        }


        nameView.setText(network.getSsid());
        // Security is kept as a string and compared with the enum constant's name. INVISIBLE hides
        // the lock but keeps its layout space, unlike the GONE used for the signal icon below.
        if (network.getSecurity().equals(WifiSecurity.NO_PASSWORD.name())) {
            blockImage.setVisibility(View.INVISIBLE);
        } else {
            blockImage.setVisibility(View.VISIBLE);
        }
        // A level equal to -10000 hides the icon with GONE; any other level is turned into a
        // drawable by fragment.getSignalIcon.
        if (network.getSignalLevel() == -10000) {
            signalImage.setVisibility(View.GONE);
        } else {
            signalImage.setImageResource(fragment.getSignalIcon(network.getSignalLevel()));
            signalImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        WifiSettingsAddInfoDialog dialog;
        // The connected network's dialog gets the live networkId and the unquoted name. Every
        // other entry, and every entry while Wi-Fi is not connected, gets the WifiEntry itself.
        String connectedNetworkName = fragment.wifiManager.getConnectionInfo().getSSID();
        if (connectedNetworkName != null && fragment.isWifiConnected()) {
            connectedNetworkName = connectedNetworkName.replaceAll("\"", "");
            if (network.getSsid().equals(connectedNetworkName)) {
                dialog = WifiSettingsAddInfoDialog.newInstance(
                        fragment.wifiManager.getConnectionInfo().getNetworkId(),
                        connectedNetworkName);
            } else {
                dialog = WifiSettingsAddInfoDialog.newInstance(network);
            }
        } else {
            dialog = WifiSettingsAddInfoDialog.newInstance(network);
        }
        showDialog(dialog);
    }

    private void showDialog(WifiSettingsAddInfoDialog dialog) {
        // The target is set before show so the dialog can reach WifiSettingsFragment through
        // getTargetFragment with request code 0.
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(), "add_friend_dialog");
    }
}
