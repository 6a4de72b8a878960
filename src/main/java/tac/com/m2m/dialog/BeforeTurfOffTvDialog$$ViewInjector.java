/*
 * Binds BeforeTurfOffTvDialog's message field for ButterKnife. inject finds the required
 * turn_off_tv_message view in the source and stores it as a TextView, and reset clears the field.
 */
package tac.com.m2m.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class BeforeTurfOffTvDialog$$ViewInjector {
  public static void inject(Finder finder, final BeforeTurfOffTvDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.turn_off_tv_message, "field 'mMessage'");
    target.mMessage = (TextView) view;

  }

  public static void reset(BeforeTurfOffTvDialog target) {
    target.mMessage = null;

  }
}
