/*
 * Binds the display settings fragment's seek bar and output-mode spinner from a source through
 * ButterKnife's finder. Spinner selections go to a DisplayModeListener. Reset nulls both fields
 * again.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

public class DisplaySettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DisplaySettingsFragment target, Object source) {
    // The description string names the field in the error that findRequiredView raises when the
    // view is missing.
    target.seekBar = (SeekBar) finder.findRequiredView(source, R.id.screen_scale_seekbar, "field 'seekBar'");
    View view;
    view = finder.findRequiredView(source, R.id.spinner_output_modes, "field 'mSpinner' and method 'onModeClick'");
    target.mSpinner = (Spinner) view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new DisplayModeListener(target));
  }

  public static void reset(DisplaySettingsFragment target) {
    target.seekBar = null;
    target.mSpinner = null;
  }
}
