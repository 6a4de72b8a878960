/*
 * ButterKnife injector for TvLoginFragment. It binds LoginFragment's views first, then the
 * required settings button, and reset clears both in the same order.
 */
package tac.com.m2m.fragment;

import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class TvLoginFragment$$ViewInjector {
  public static void inject(Finder finder, TvLoginFragment target, Object source) {
    LoginFragment$$ViewInjector.inject(finder, target, source);
    target.mSettingsBtn = (Button) finder.findRequiredView(source, R.id.btn_settings, "field 'mSettingsBtn'");
  }

  public static void reset(TvLoginFragment target) {
    LoginFragment$$ViewInjector.reset(target);
    target.mSettingsBtn = null;
  }
}
