/*
 * Deferred task that clears the menu fragment's current fragment class, then restores focus.
 */
package tac.com.m2m.fragment.settings;

class MenuResetRunnable implements Runnable {
  final MenuFragment fragment;

  MenuResetRunnable(MenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.currentFragmentClass = null;
    fragment.restoreFocus();
  }
}
