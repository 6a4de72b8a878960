package tac.com.m2m.fragment.settings;

import java.util.TimerTask;

class TimeZoneUpdateTask extends TimerTask {
  final TimeZoneSettingsFragment fragment;

  TimeZoneUpdateTask(TimeZoneSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Runs on the timer thread; the UI update is posted to the main thread
    if (fragment.isAdded()) {
      // isAdded is checked first because getActivity returns null once the fragment is detached.
      fragment.getActivity().runOnUiThread(new TimeZoneUiUpdateRunnable(this));
    }
  }
}
