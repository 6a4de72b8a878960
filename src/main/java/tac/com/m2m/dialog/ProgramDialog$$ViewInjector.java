/*
 * Fills ProgramDialog's five annotated view fields from an inflated layout and clears them again.
 * inject finds each view by resource id in source through the Finder and casts it to the field's
 * declared type; it runs when createContentView calls ButterKnife.inject.
 */
package tac.com.m2m.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.MyriadProTextView;

public class ProgramDialog$$ViewInjector {
  public static void inject(Finder finder, final ProgramDialog target, Object source) {
    target.mImageView = (ImageView) finder.findRequiredView(source, R.id.iv_program, "field 'mImageView'");
    target.mTitleTextView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTextView'");
    target.mTimeTextView = (TextView) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTextView'");
    target.mDescriptionTextView = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_description, "field 'mDescriptionTextView'");
    target.mWatchChannel = (TextView) finder.findRequiredView(source, R.id.tv_watch_channel, "field 'mWatchChannel'");
  }

  /**
   * Nulls every bound field, so no view references remain once the views are released.
   */
  public static void reset(ProgramDialog target) {
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mTimeTextView = null;
    target.mDescriptionTextView = null;
    target.mWatchChannel = null;
  }
}
