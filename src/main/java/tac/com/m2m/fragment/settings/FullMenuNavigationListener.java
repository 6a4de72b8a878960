/*
 * Broadcast callback for the full menu controller that passes every received intent to the
 * fragment's handleIntent, ignoring the action string.
 */
package tac.com.m2m.fragment.settings;

import android.content.Intent;

import tac.com.m2m.navigation.ContentReceiverCallback;

class FullMenuNavigationListener implements ContentReceiverCallback {
  final FullMenuControllerFragment fragment;

  FullMenuNavigationListener(FullMenuControllerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBroadcastReceived(String action, Intent intent) {
    fragment.handleIntent(intent);
  }
}
