/*
 * Binds FullTvGuideFragment's table view, loading layout and no-guide text to their views by
 * resource id, and fails with the field name when a view is missing. reset nulls the same three
 * fields so the fragment stops holding them.
 */
package tac.com.m2m.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.TvDynamicTableView;

/** Field and method binding for FullTvGuideFragment. */
public class FullTvGuideFragment$$ViewInjector {
  public static void inject(Finder finder, FullTvGuideFragment target, Object source) {
    target.mTvDynamicTableView = (TvDynamicTableView) finder.findRequiredView(source, R.id.dynamic_table_view, "field 'mTvDynamicTableView'");
    target.mLoadingEpg = (RelativeLayout) finder.findRequiredView(source, R.id.epg_progress, "field 'mLoadingEpg'");
    target.mNoTvGuide = (TextView) finder.findRequiredView(source, R.id.tv_no_full_tv_guide, "field 'mNoTvGuide'");
  }

  public static void reset(FullTvGuideFragment target) {
    target.mTvDynamicTableView = null;
    target.mLoadingEpg = null;
    target.mNoTvGuide = null;
  }
}
