package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

/**
 * Binds the sound settings spinner into mSpinner and fails if the layout lacks it; reset clears
 * the field.
 */
public class SoundSettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SoundSettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sound_setting_spinner, "field 'mSpinner'");
    target.mSpinner = (Spinner) view;
  }

  public static void reset(SoundSettingsFragment target) {
    target.mSpinner = null;
  }
}
