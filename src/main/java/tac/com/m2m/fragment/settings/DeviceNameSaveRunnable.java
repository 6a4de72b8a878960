/*
 * Deferred save of the device name: when run, it writes the fragment's deviceName to the shared
 * preferences and to the App instance, but only if the edit field still holds that same text.
 */
package tac.com.m2m.fragment.settings;

import tac.com.m2m.App;

class DeviceNameSaveRunnable implements Runnable {
  final GeneralSettingsFragment fragment;

  DeviceNameSaveRunnable(GeneralSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Persist the name only while the edit field still holds it
    String editValue = fragment.mCustomValue.getText().toString();
    // If the user has typed more since this was scheduled, the texts differ and nothing is
    // written, leaving the save to a later run.
    if (editValue.equals(fragment.deviceName)) {
      SettingsBaseFragment.getPreferences().edit().putString("DEVICE_NAME_SETTINGS_KEY", fragment.deviceName).apply();
      App.getInstance().setDeviceName(fragment.deviceName);
    }
  }
}
