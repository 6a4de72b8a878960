/*
 * Swaps the settings sub menu content: the broadcast intent carries the fragment class to show,
 * which replaces whatever sits in settingsSubMenuContent, and the new fragment is stored as
 * currentContent.
 */
package tac.com.m2m.fragment.settings;

import android.content.Intent;

import com.tac.m2m.tv.R;

import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.navigation.ContentReceiverCallback;
import tac.com.m2m.util.FragmentHelper;

class SubMenuNavigationListener implements ContentReceiverCallback {
  final SettingsBaseContainerFragment fragment;

  SubMenuNavigationListener(SettingsBaseContainerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onBroadcastReceived(String action, Intent intent) {
    // Unchecked cast; the extra under selectedFragmentKey must hold a ContentFragment subclass for
    // the replacement to work.
    Class<? extends ContentFragment> fragmentClass = (Class<? extends ContentFragment>) intent.getSerializableExtra(SettingsSubMenuFragment.selectedFragmentKey);
    ContentFragment contentFragment = FragmentHelper.replaceFragment(fragment.getFragmentManager(), R.id.settingsSubMenuContent, fragmentClass, false);
    fragment.currentContent = contentFragment;
  }
}
