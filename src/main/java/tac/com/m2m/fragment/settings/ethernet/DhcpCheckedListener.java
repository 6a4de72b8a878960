/*
 * Keeps the manual Ethernet fields in step with the DHCP switch: turning it on locks them, clears
 * the model and every field error, and turning it off unlocks them and moves focus to the IP
 * address.
 */
package tac.com.m2m.fragment.settings.ethernet;

import android.widget.CompoundButton;

class DhcpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    DhcpCheckedListener(EthernetSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.setFieldsLocked(isChecked);
        if (!isChecked) {
            fragment.mIpAddress.requestFocus();
        } else {
            fragment.model.clear();
            fragment.mIpAddressLayout.setError(null);
            fragment.mMaskLayout.setError(null);
            fragment.mGateWayLayout.setError(null);
            fragment.mDnsLayout.setError(null);
        }
    }
    private final EthernetSettingsFragment fragment;
}
