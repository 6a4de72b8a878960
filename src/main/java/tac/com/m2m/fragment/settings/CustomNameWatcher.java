/*
 * TextWatcher for GeneralSettingsFragment's custom device name field; only afterTextChanged acts,
 * and the other two callbacks are empty.
 */
package tac.com.m2m.fragment.settings;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Takes a typed custom device name and saves it after a pause in typing. Changes made while the
 * custom field is off (such as clearing it) are not names and are ignored.
 */
class CustomNameWatcher implements TextWatcher {
  private static final long SAVE_DELAY_MS = 1000L;

  final GeneralSettingsFragment fragment;

  CustomNameWatcher(GeneralSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (fragment.mCustomValue.isEnabled()) {
      // deviceName is updated on every change, so the delayed save uses the latest text; the save
      // itself is fragment.deferredNameUpdate, scheduled one second after this change.
      fragment.deviceName = s.toString();
      fragment.scheduleRunnable(fragment.deferredNameUpdate, SAVE_DELAY_MS);
    }
  }
}
