/*
 * ButterKnife view injector for TVFullScreenTVFragmentBase. inject runs the superclass injector
 * first, then finds the connection status text, error description, player label and drawer layout
 * by id in source, failing if any of them is absent. reset runs the superclass reset and sets the
 * same four fields back to null.
 */
package tac.com.m2m.fragment;

import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.fragment.showchannel.FullScreenTvFragment$$ViewInjector;

public class TVFullScreenTVFragmentBase$$ViewInjector {
  public static void inject(Finder finder, TVFullScreenTVFragmentBase target, Object source) {
    // Superclass fields are bound before this class's own, following the class hierarchy.
    FullScreenTvFragment$$ViewInjector.inject(finder, target, source);
    target.mConnectToServer = (TextView) finder.findRequiredView(source, R.id.connect_to_serve, "field 'mConnectToServer'");
    target.mConnectErrorDescription = (TextView) finder.findRequiredView(source, R.id.connect_error_description, "field 'mConnectErrorDescription'");
    target.mTvPlayer = (TextView) finder.findRequiredView(source, R.id.tv_player, "field 'mTvPlayer'");
    target.mDrawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
  }

  public static void reset(TVFullScreenTVFragmentBase target) {
    FullScreenTvFragment$$ViewInjector.reset(target);
    target.mConnectToServer = null;
    target.mConnectErrorDescription = null;
    target.mTvPlayer = null;
    target.mDrawerLayout = null;
  }
}
