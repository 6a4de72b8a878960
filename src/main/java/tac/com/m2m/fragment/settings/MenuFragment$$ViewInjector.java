/*
 * Binds MenuFragment's views. inject looks up each required menu button in the source, stores the
 * settings row in mSettingsLayout and gives every button its own MenuDebouncedClickListener for
 * the target. reset clears the stored field.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tac.m2m.tv.R;

public class MenuFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MenuFragment target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all five buttons.
    view = finder.findRequiredView(source, R.id.settings_epg, "field 'mSettingsLayout' and method 'onClick'");
    target.mSettingsLayout = (RelativeLayout) view;
    view.setOnClickListener(new MenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.tv_guide_epg, "method 'onClick'");
    view.setOnClickListener(new MenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.on_demand_epg, "method 'onClick'");
    view.setOnClickListener(new MenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.recording_epg, "method 'onClick'");
    view.setOnClickListener(new MenuDebouncedClickListener(target));
    view = finder.findRequiredView(source, R.id.logout, "method 'onClick'");
    view.setOnClickListener(new MenuDebouncedClickListener(target));
  }

  public static void reset(MenuFragment target) {
    target.mSettingsLayout = null;
  }
}
