/*
 * Handles picks from the device name spinner: a preset name is stored at once in preferences and
 * in the App instance, while the custom label only enables custom entry.
 */
package tac.com.m2m.fragment.settings;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import tac.com.m2m.App;
import tac.com.m2m.navigation.ContentFragment;

class DeviceNameSelectionListener implements AdapterView.OnItemSelectedListener {
  final GeneralSettingsFragment fragment;

  DeviceNameSelectionListener(GeneralSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    String selected = fragment.nameAdapter.getItem(position);
    // The match is on customLabel's text, so a preset whose text equals the label is treated as
    // custom.
    boolean custom = fragment.customLabel.equals(selected);
    if (!custom) {
      Log.d(ContentFragment.TAG, "not custom name : " + selected);
      fragment.deviceName = selected;
      SettingsBaseFragment.getPreferences().edit().putString("DEVICE_NAME_SETTINGS_KEY", fragment.deviceName).apply();
      App.getInstance().setDeviceName(fragment.deviceName);
    }
    // Runs for every selection, so picking a preset disables the custom field again and picking
    // the custom label enables it.
    fragment.setCustomEnabled(custom);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
