/*
 * Main-thread half of the timer tick: TimeZoneUpdateTask posts it through runOnUiThread, and it
 * refreshes the clock of the task's fragment.
 */
package tac.com.m2m.fragment.settings;

import android.util.Log;

import tac.com.m2m.navigation.ContentFragment;

class TimeZoneUiUpdateRunnable implements Runnable {
  final TimeZoneUpdateTask task;

  TimeZoneUiUpdateRunnable(TimeZoneUpdateTask task) {

    this.task = task;
  }

  @Override
  public void run() {
    Log.d(ContentFragment.TAG, "updateUI from timer");
    task.fragment.updateClock();
  }
}
