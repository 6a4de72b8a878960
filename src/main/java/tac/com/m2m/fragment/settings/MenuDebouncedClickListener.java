/*
 * ButterKnife's DebouncingOnClickListener ignores clicks that follow too closely on a handled one,
 * so a burst of presses reaches MenuFragment.onClick once.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to the fragment's shared onClick handler.
 */
final class MenuDebouncedClickListener extends DebouncingOnClickListener {
  final MenuFragment fragment;

  MenuDebouncedClickListener(MenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
