/*
 * Feeds seek bar moves into the display settings: the raw progress is stored on the fragment, then
 * getProgressValue turns it into the index given to modeModel.
 */
package tac.com.m2m.fragment.settings;

import android.widget.SeekBar;

class DisplaySeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final DisplaySettingsFragment fragment;

  DisplaySeekBarListener(DisplaySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user-driven changes are pushed to the model
    if (fromUser) {
      // Stored before getProgressValue is called, so the fragment already holds the new position.
      fragment.progress = progress;
      fragment.modeModel.setSelectedIndex(fragment.getProgressValue());
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {

  }
}
