/*
 * Binds the general settings fragment's device name spinner, custom name field and factory reset
 * text from a source through ButterKnife's required-view lookup. Reset nulls the three fields
 * again.
 */
package tac.com.m2m.fragment.settings;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

public class GeneralSettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, GeneralSettingsFragment target, Object source) {
    target.mSpinner = (Spinner) finder.findRequiredView(source, R.id.boxNameValue, "field 'mSpinner'");
    target.mCustomValue = (EditText) finder.findRequiredView(source, R.id.boxCustomNameValue, "field 'mCustomValue'");
    target.mResetText = (TextView) finder.findRequiredView(source, R.id.resetToFactorySetting, "field 'mResetText'");
  }

  public static void reset(GeneralSettingsFragment target) {
    target.mSpinner = null;
    target.mCustomValue = null;
    target.mResetText = null;
  }
}
