/*
 * Sends clicks on the submit button to the fragment's submit; the debouncing base class drops
 * rapid repeat clicks.
 */
package tac.com.m2m.fragment.settings.ethernet;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
  SubmitClickListener(EthernetSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.submit(view);
  }

  private final EthernetSettingsFragment fragment;
}
