/*
 * Fills and clears the three TextView fields of ChannelTVGuideAdapter.ViewHolder for ButterKnife.
 * inject looks each view up by id in source as a required view, and reset sets every field back to
 * null.
 */
package tac.com.m2m.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class ChannelTVGuideAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChannelTVGuideAdapter.ViewHolder target, Object source) {
    // The quoted field name is the label findRequiredView uses to report a view that is missing.
    target.mTime = (TextView) finder.findRequiredView(source, R.id.tv_item_channel_time, "field 'mTime'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_item_channel_title, "field 'mTitle'");
    target.mDescription = (TextView) finder.findRequiredView(source, R.id.tv_item_channel_description, "field 'mDescription'");
  }

  public static void reset(ChannelTVGuideAdapter.ViewHolder target) {
    target.mTime = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
