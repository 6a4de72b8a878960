/*
 * Fills SettingsAdapter.SettingsHolder's text1 and text2 from the platform ids android.R.id.text1
 * and text2 through ButterKnife's Finder, and reset clears both to null.
 */
package tac.com.m2m.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

public class SettingsAdapter$SettingsHolder$$ViewInjector {
  public static void inject(Finder finder, final SettingsAdapter.SettingsHolder target, Object source) {
    target.text1 = (TextView) finder.findRequiredView(source, android.R.id.text1, "field 'text1'");
    target.text2 = (TextView) finder.findRequiredView(source, android.R.id.text2, "field 'text2'");
  }

  public static void reset(SettingsAdapter.SettingsHolder target) {
    target.text1 = null;
    target.text2 = null;
  }
}
