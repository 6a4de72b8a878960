/*
 * Broadcast receiver that makes the display settings fragment save its output mode when an intent
 * with the action ChooseOutPutModeDialog.Action arrives; intents with any other action are
 * ignored.
 */
package tac.com.m2m.fragment.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import tac.com.m2m.navigation.ContentFragment;

class ChooseOutputModeReceiver extends BroadcastReceiver {

  /**
   * Fragment whose saveOutputMode is called on each matching broadcast.
   */
  final DisplaySettingsFragment fragment;

  ChooseOutputModeReceiver(DisplaySettingsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals("ChooseOutPutModeDialog.Action")) {
      Log.d(ContentFragment.TAG, "onReceive");
      fragment.saveOutputMode();
    }
  }

}
