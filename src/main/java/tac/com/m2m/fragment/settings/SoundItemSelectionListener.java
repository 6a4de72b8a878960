/*
 * Forwards each spinner selection position straight to the sound fragment's soundModel as its
 * selected index; clearing the selection leaves the model unchanged.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.AdapterView;

class SoundItemSelectionListener implements AdapterView.OnItemSelectedListener {
  final SoundSettingsFragment fragment;

  SoundItemSelectionListener(SoundSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    fragment.soundModel.setSelectedIndex(position);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
