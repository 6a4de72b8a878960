/*
 * Fills the fragment's view fields from the inflated layout by id and routes submit-button clicks
 * to submit through a debouncing listener; reset sets the same ten fields back to null. Each
 * lookup uses ButterKnife's findRequiredView, which fails with the quoted field name when an id is
 * missing, so inject needs a source whose layout holds every id here.
 */
package tac.com.m2m.fragment.settings.ethernet;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class EthernetSettingsFragment$$ViewInjector {
  public static void inject(Finder finder, final EthernetSettingsFragment target, Object source) {
    target.dhcpSwitch = (Switch) finder.findRequiredView(source, R.id.dhcp_switch, "field 'dhcpSwitch'");
    target.mIpAddressLayout = (TextInputLayout) finder.findRequiredView(source, R.id.ip_address_layout, "field 'mIpAddressLayout'");
    target.mMaskLayout = (TextInputLayout) finder.findRequiredView(source, R.id.mask_layout, "field 'mMaskLayout'");
    target.mGateWayLayout = (TextInputLayout) finder.findRequiredView(source, R.id.gateway_layout, "field 'mGateWayLayout'");
    target.mDnsLayout = (TextInputLayout) finder.findRequiredView(source, R.id.dns_layout, "field 'mDnsLayout'");
    target.mIpAddress = (EditText) finder.findRequiredView(source, R.id.ip_address, "field 'mIpAddress'");
    target.mMask = (EditText) finder.findRequiredView(source, R.id.mask, "field 'mMask'");
    target.mGateway = (EditText) finder.findRequiredView(source, R.id.gateway, "field 'mGateway'");
    target.mDns = (EditText) finder.findRequiredView(source, R.id.dns, "field 'mDns'");
    View view;
    // One lookup serves both the mSubmit field and the click binding, which is why the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmit' and method 'submit'");
    target.mSubmit = (Button) view;
    view.setOnClickListener(new SubmitClickListener(target));
  }

  /**
   * Only field references are cleared; nothing here removes the click listener from the button.
   */
  public static void reset(EthernetSettingsFragment target) {
    target.dhcpSwitch = null;
    target.mIpAddressLayout = null;
    target.mMaskLayout = null;
    target.mGateWayLayout = null;
    target.mDnsLayout = null;
    target.mIpAddress = null;
    target.mMask = null;
    target.mGateway = null;
    target.mDns = null;
    target.mSubmit = null;
  }
}
