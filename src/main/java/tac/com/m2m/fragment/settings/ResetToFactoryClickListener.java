/*
 * Click handler that opens a ResetToFactoryDialog with the general settings fragment as its
 * target, using request code 1, so the dialog can report its result back to that fragment.
 */
package tac.com.m2m.fragment.settings;

import android.support.v4.app.FragmentManager;
import android.view.View;

import tac.com.m2m.dialog.ResetToFactoryDialog;

class ResetToFactoryClickListener implements View.OnClickListener {
  final GeneralSettingsFragment fragment;

  ResetToFactoryClickListener(GeneralSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    FragmentManager fm = fragment.getFragmentManager();
    ResetToFactoryDialog dialog = new ResetToFactoryDialog();
    dialog.setTargetFragment(fragment, 1);
    // The dialog's class name serves as the fragment manager tag.
    dialog.show(fm, ResetToFactoryDialog.class.getName());
  }
}
