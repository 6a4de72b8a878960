/*
 * Deferred selection of a display spinner entry: the position is fixed at construction and applied
 * to the fragment's mSpinner when run.
 */
package tac.com.m2m.fragment.settings;

class SpinnerSelectionRunnable implements Runnable {
  final DisplaySettingsFragment fragment;
  final int position;

  SpinnerSelectionRunnable(DisplaySettingsFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void run() {
    fragment.mSpinner.setSelection(position);
  }
}
