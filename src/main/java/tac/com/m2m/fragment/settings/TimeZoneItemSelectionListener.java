package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a time zone picked in the spinner, then restarts the clock timer.
 */
class TimeZoneItemSelectionListener implements AdapterView.OnItemSelectedListener {
  final TimeZoneSettingsFragment fragment;

  TimeZoneItemSelectionListener(TimeZoneSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
    // Selecting the zone already recorded does nothing. The index is reset to INVALID_POSITION,
    // so the next selection is always applied.
    if (index != fragment.selectedZoneIndex) {
      fragment.stopTimer();
      fragment.selectedZoneIndex = AdapterView.INVALID_POSITION;
      String zoneId = fragment.zoneAdapter.getItem(index);
      fragment.setSystemTimeZone(zoneId);
      fragment.updateClock();
      fragment.startTimer();
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
  }

}
