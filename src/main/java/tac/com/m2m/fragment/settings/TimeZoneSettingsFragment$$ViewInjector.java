package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

/**
 * Binds the time-zone spinner and the time and date text views of TimeZoneSettingsFragment. Each
 * view is required, so a missing id fails injection, and reset clears all three fields.
 */
public class TimeZoneSettingsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TimeZoneSettingsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date_time_time_zone_spinner, "field 'mSpinner'");
    target.mSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.date_time_time_edit_text, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_time_date_edit_text, "field 'mDate'");
    target.mDate = (TextView) view;
  }

  public static void reset(TimeZoneSettingsFragment target) {
    target.mSpinner = null;
    target.mTime = null;
    target.mDate = null;
  }
}
