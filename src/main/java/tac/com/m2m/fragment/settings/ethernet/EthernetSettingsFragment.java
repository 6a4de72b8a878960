/*
 * Lets the user switch Ethernet between DHCP and a manual address, checks the typed IP, mask,
 * gateway and DNS, and hands them to the model. initContentView creates the model through
 * createPresenter, and refreshState sets the switch and field locks from model.validate. onResume
 * registers EthernetStateReceiver so that broadcasts call refreshState again, and onPause
 * unregisters it; registerReceivers reads filter actions from the model, so the model must be set
 * first. DhcpCheckedListener and SubmitClickListener call back into the package-visible fields and
 * methods.
 */
package tac.com.m2m.fragment.settings.ethernet;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.InjectView;
import butterknife.OnClick;

import com.tac.m2m.tv.R;

import java.util.regex.Pattern;

import app.presenter.settings.ethernet.EthernetPresenter;
import tac.com.m2m.fragment.settings.ProcessNumberInputFragment;
import tac.com.m2m.model.AccountForm;
import tac.com.m2m.util.ToastUtils;
import tac.com.m2m.view.DynamicCellMarker;

public class EthernetSettingsFragment extends ProcessNumberInputFragment implements DynamicCellMarker {
    @InjectView(R.id.dhcp_switch)
    protected Switch dhcpSwitch;

    @InjectView(R.id.ip_address_layout)
    protected TextInputLayout mIpAddressLayout;

    @InjectView(R.id.mask_layout)
    protected TextInputLayout mMaskLayout;

    @InjectView(R.id.gateway_layout)
    protected TextInputLayout mGateWayLayout;

    @InjectView(R.id.dns_layout)
    protected TextInputLayout mDnsLayout;

    @InjectView(R.id.ip_address)
    protected EditText mIpAddress;

    @InjectView(R.id.mask)
    protected EditText mMask;

    @InjectView(R.id.gateway)
    protected EditText mGateway;

    @InjectView(R.id.dns)
    protected EditText mDns;

    @InjectView(R.id.submit_button)
    protected Button mSubmit;

    AccountForm model;

    /**
     * One receiver instance is shared by every registration in registerReceivers, so the single
     * unregisterReceiver call in onPause removes all of them.
     */
    private BroadcastReceiver receiver = new EthernetStateReceiver(this);

    public static final String TAG = EthernetSettingsFragment.class.getSimpleName();

    private int[] inputIds = {R.id.ip_address, R.id.mask, R.id.gateway, R.id.dns};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ethernet_settings;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceivers();
        refreshState();
    }

    private void registerReceivers() {
        FragmentActivity activity = getActivity();
        activity.registerReceiver(receiver, new IntentFilter("android.net.ethernet.ETH_STATE_CHANGED"));
        activity.registerReceiver(receiver, new IntentFilter("android.net.ethernet.STATE_CHANGE"));
        // These four filters take their action strings from the model's getters, so what those
        // return at resume time decides which broadcasts trigger a refresh.
        activity.registerReceiver(receiver, new IntentFilter(model.getUsername()));
        activity.registerReceiver(receiver, new IntentFilter(model.getPassword()));
        activity.registerReceiver(receiver, new IntentFilter(model.getServerUrl()));
        activity.registerReceiver(receiver, new IntentFilter(model.getApiKey()));
    }

    private CompoundButton.OnCheckedChangeListener dhcpCheckedListener = new DhcpCheckedListener(this);

    final void refreshState() {
        // The boolean from validate is used as the DHCP state: true turns the switch on and locks
        // the fields.
        boolean isChecked = model.validate(getContext(), dhcpSwitch, mIpAddress, mMask, mGateway, mDns);
        // The listener is detached while the switch is set in code, so this update does not run
        // DhcpCheckedListener, which would clear the model and field errors; it is reattached for
        // user toggles.
        dhcpSwitch.setOnCheckedChangeListener(null);
        dhcpSwitch.setChecked(isChecked);
        dhcpSwitch.setOnCheckedChangeListener(dhcpCheckedListener);
        setFieldsLocked(isChecked);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View content, Bundle savedInstanceState) {
        model = createPresenter();
        refreshState();
    }

    private AccountForm createPresenter() {
        return new EthernetPresenter(getContext(), this);
    }


    @Override
    public void onPause() {
        super.onPause();
        if(receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @OnClick(R.id.submit_button)
    public void submit(View view) {
        String ip = mIpAddress.getText().toString();
        String mask = mMask.getText().toString();
        String gateway = mGateway.getText().toString();
        String dns = mDns.getText().toString();

        if(!Pattern.matches(String.valueOf(Patterns.IP_ADDRESS), ip)) {
            mIpAddressLayout.setError(getString(R.string.settings_ethernet_ip_address_error_message));
            return;
        }

        if(!Pattern.matches(String.valueOf(Patterns.IP_ADDRESS), mask)) {
            mMaskLayout.setError(getString(R.string.settings_ethernet_mask_error_message));
            return;
        }

        if(!Pattern.matches(String.valueOf(Patterns.IP_ADDRESS), gateway)) {
            mGateWayLayout.setError(getString(R.string.settings_ethernet_gateway_error_message));
            return;
        }

        // DNS is optional: an empty value skips the pattern check and is passed on as an empty
        // string.
        if(!dns.isEmpty() && !Pattern.matches(String.valueOf(Patterns.IP_ADDRESS), dns)) {
            mDnsLayout.setError(getString(R.string.settings_ethernet_dns_error_message));
            return;
        }

        mIpAddressLayout.setError(null);
        mMaskLayout.setError(null);
        mGateWayLayout.setError(null);
        mDnsLayout.setError(null);

        // The model's own language value is passed back with the new addresses.
        model.populate(getContext(), model.getLanguage(), dns, ip, mask, gateway);

        ToastUtils.showSmallToast(getString(R.string.ethernet_data_submited));
    }

    // When DHCP is on, the manual input fields are disabled.
    void setFieldsLocked(boolean locked) {
        // The submit button is locked along with the inputs, so no manual values can be sent while
        // DHCP is on.
        setViewLocked(mSubmit, locked);
        setViewLocked(mDns, locked);
        setViewLocked(mGateway, locked);
        setViewLocked(mMask, locked);
        setViewLocked(mIpAddress, locked);
    }

    /**
     * A locked view is disabled and takes no focus, so setFieldsLocked(true) locks the manual
     * fields while DHCP is on.
     */
    private void setViewLocked(View view, boolean locked) {
        view.setEnabled(!locked);
        view.setFocusable(!locked);
        view.setFocusableInTouchMode(!locked);
    }

    @Override
    protected int[] getInputIds() {
        // The four text input ids, in IP, mask, gateway, DNS order, handed to the base class.
        return inputIds;
    }
}
