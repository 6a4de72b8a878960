package tac.com.m2m.controller;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

// Generated code from Butter Knife. Do not modify!
public class ChannelDataController$$ViewInjector {
  /**
   * findRequiredView throws if an id is absent from the source, so the layout must contain all
   * seven ids.
   */
  public static void inject(Finder finder, final tac.com.m2m.controller.ChannelDataController target, Object source) {
    target.mMainLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'mMainLayout'");
    target.mLogo = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mLogo'");
    target.mChannelName = (tac.com.m2m.view.MyriadProTextView) finder.findRequiredView(source, R.id.tv_channel_title, "field 'mChannelName'");
    target.mProgramNow = (tac.com.m2m.view.MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_name, "field 'mProgramNow'");
    target.mProgramNext = (tac.com.m2m.view.MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_name_next, "field 'mProgramNext'");
    target.mTimeNext = (tac.com.m2m.view.MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_time_next, "field 'mTimeNext'");
    target.mTimeNow = (tac.com.m2m.view.MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_time, "field 'mTimeNow'");
  }

  /**
   * Clears every view field so the controller stops holding views after teardown.
   */
  public static void reset(tac.com.m2m.controller.ChannelDataController target) {
    target.mMainLayout = null;
    target.mLogo = null;
    target.mChannelName = null;
    target.mProgramNow = null;
    target.mProgramNext = null;
    target.mTimeNext = null;
    target.mTimeNow = null;
  }
}
