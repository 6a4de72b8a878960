/*
 * Binds SettingsSubMenuFragment's five category buttons. inject finds each required view and gives
 * it its own SubMenuDebouncedClickListener for the target. reset has nothing to clear because no
 * fields are stored.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

public class SettingsSubMenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsSubMenuFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // all five buttons.
    view = finder.findRequiredView(source, R.id.general_settings, "method 'onClick'");
    view.setOnClickListener(new SubMenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.display_settings, "method 'onClick'");
    view.setOnClickListener(new SubMenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.sound_settings, "method 'onClick'");
    view.setOnClickListener(new SubMenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.wifi_settings, "method 'onClick'");
    view.setOnClickListener(new SubMenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.ethernet_settings, "method 'onClick'");
    view.setOnClickListener(new SubMenuDebouncedClickListener(target));
  }

  public static void reset(SettingsSubMenuFragment target) {
  }
}
