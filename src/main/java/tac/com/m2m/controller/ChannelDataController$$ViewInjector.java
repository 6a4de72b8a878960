/*
 * Connects ChannelDataController's seven view fields to views looked up by id in source. inject
 * assigns each one, and reset sets all seven back to null.
 */
package tac.com.m2m.controller;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.MyriadProTextView;

// Generated code from Butter Knife. Do not modify!
public class ChannelDataController$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing and names the field in its message. Each cast
   * throws if the layout holds a different view type.
   */
  public static void inject(Finder finder, final ChannelDataController target, Object source) {
    target.mMainLayout = (LinearLayout) finder.findRequiredView(source, R.id.rl_bottom_layout, "field 'mMainLayout'");
    target.mLogo = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mLogo'");
    target.mChannelName = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_channel_title, "field 'mChannelName'");
    target.mProgramNow = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_name, "field 'mProgramNow'");
    target.mProgramNext = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_name_next, "field 'mProgramNext'");
    target.mTimeNext = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_time_next, "field 'mTimeNext'");
    target.mTimeNow = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_time, "field 'mTimeNow'");
  }

  /**
   * After reset the controller holds no view references, so its methods fail until inject runs
   * again.
   */
  public static void reset(ChannelDataController target) {
    target.mMainLayout = null;
    target.mLogo = null;
    target.mChannelName = null;
    target.mProgramNow = null;
    target.mProgramNext = null;
    target.mTimeNext = null;
    target.mTimeNow = null;
  }
}
