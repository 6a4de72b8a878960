package tac.com.m2m.fragment.settings;

import android.app.Activity;

import java.util.TimerTask;

class TimeZoneUpdateTask extends TimerTask {
  final TimeZoneSettingsFragment fragment;

  TimeZoneUpdateTask(TimeZoneSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Runs on the timer thread; the UI update is posted to the main thread
    // getActivity returns null once the fragment is detached, which the main thread may do at
    // any moment, so it is read once and checked.
    Activity activity = fragment.getActivity();
    if (fragment.isAdded() && activity != null) {
      activity.runOnUiThread(new TimeZoneUiUpdateRunnable(this));
    }
  }
}
