/*
 * Binds ChannelTVGuideDialog's nine view fields to the inflated layout for ButterKnife. inject
 * finds each required view by id in the source, casts it to the field's declared type and assigns
 * it, so a view of a different type fails at the cast. reset nulls every field so the dialog no
 * longer holds the views.
 */
package tac.com.m2m.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.MyriadProTextView;

public class ChannelTVGuideDialog$$ViewInjector {
  public static void inject(Finder finder, final ChannelTVGuideDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_channel_schedule, "field 'mListView'");
    target.mListView = (ListView) view;

    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;

    view = finder.findRequiredView(source, R.id.tv_program_name, "field 'mProgramName'");
    target.mProgramName = (MyriadProTextView) view;

    view = finder.findRequiredView(source, R.id.tv_program_time, "field 'mProgramTime'");
    target.mProgramTime = (MyriadProTextView) view;

    view = finder.findRequiredView(source, R.id.tv_program_description, "field 'mProgramDescription'");
    target.mProgramDescription = (MyriadProTextView) view;

    // The progress bar, the loading frame and the error text are the pieces ChannelTVGuideDialog
    // switches between, depending on whether the schedule query returns rows.
    view = finder.findRequiredView(source, R.id.pb_no_tv_guide, "field 'mEpgProgressBar'");
    target.mEpgProgressBar = (ProgressBar) view;

    view = finder.findRequiredView(source, R.id.fl_loading_tv_guide, "field 'mEpgLoadingFrameLayout'");
    target.mEpgLoadingFrameLayout = (FrameLayout) view;

    view = finder.findRequiredView(source, R.id.tv_no_tv_guide, "field 'mEpgErrorTextView'");
    target.mEpgErrorTextView = (TextView) view;

    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mLogoImageView'");
    target.mLogoImageView = (ImageView) view;

  }

  public static void reset(ChannelTVGuideDialog target) {
    target.mListView = null;
    target.mTitle = null;
    target.mProgramName = null;
    target.mProgramTime = null;
    target.mProgramDescription = null;
    target.mEpgProgressBar = null;
    target.mEpgLoadingFrameLayout = null;
    target.mEpgErrorTextView = null;
    target.mLogoImageView = null;
  }
}
