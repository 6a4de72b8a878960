package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.AdapterView;

class SoundItemSelectionListener implements AdapterView.OnItemSelectedListener {
  final SoundSettingsFragment fragment;

  SoundItemSelectionListener(SoundSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
    // Every selection goes to soundModel unchecked, including the initial one the spinner reports.
    fragment.soundModel.setSelectedIndex(i);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
