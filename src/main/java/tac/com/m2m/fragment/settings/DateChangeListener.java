/*
 * Reacts to date changes reported through DateChangedListener by refreshing the time zone
 * fragment's clock and then restarting its timer, in that order.
 */
package tac.com.m2m.fragment.settings;

import android.util.Log;

import tac.com.m2m.helper.DateChangedListener;
import tac.com.m2m.navigation.ContentFragment;

class DateChangeListener implements DateChangedListener {
  final TimeZoneSettingsFragment fragment;

  DateChangeListener(TimeZoneSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDateChanged() {
    Log.d(ContentFragment.TAG, "onDateChanged");
    fragment.updateClock();
    fragment.startTimer();
  }
}
