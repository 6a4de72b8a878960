/*
 * Uses the same debounce as MenuDebouncedClickListener, for SettingsSubMenuFragment: clicks that
 * come too close after a handled one are dropped before they reach its onClick.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to the sub-menu fragment's single onClick handler.
 */
final class SubMenuDebouncedClickListener extends DebouncingOnClickListener {
  final SettingsSubMenuFragment fragment;

  SubMenuDebouncedClickListener(SettingsSubMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
