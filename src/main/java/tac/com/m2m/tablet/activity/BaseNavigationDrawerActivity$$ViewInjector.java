/*
 * Binds BaseNavigationDrawerActivity's zoom and rotation view fields to views found by id in the
 * given source, and reset clears both fields again. Both lookups are required, so a layout missing
 * zoom_view or rotation_view fails here rather than leaving a null field.
 */
package tac.com.m2m.tablet.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.RotationView;

public class BaseNavigationDrawerActivity$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.tablet.activity.BaseNavigationDrawerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zoom_view, "field 'mZoomView'");
    target.mZoomView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rotation_view, "field 'mDividerView'");
    target.mDividerView = (RotationView) view;
  }

  public static void reset(tac.com.m2m.tablet.activity.BaseNavigationDrawerActivity target) {
    target.mZoomView = null;
    target.mDividerView = null;
  }
}
