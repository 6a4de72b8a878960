/*
 * Binds UpdateDialogActivity's OK and later buttons by id from the given source, failing if either
 * is missing. reset clears both fields.
 */
package tac.com.m2m.updater.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class UpdateDialogActivity$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.updater.activity.UpdateDialogActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'mOk'");
    target.mOk = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_later, "field 'mCancel'");
    target.mCancel = (Button) view;
  }

  public static void reset(tac.com.m2m.updater.activity.UpdateDialogActivity target) {
    target.mOk = null;
    target.mCancel = null;
  }
}
