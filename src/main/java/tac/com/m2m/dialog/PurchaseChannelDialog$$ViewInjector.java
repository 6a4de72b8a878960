/*
 * Fills the ten annotated view fields of a PurchaseChannelDialog from its inflated layout and
 * clears them again. inject looks each view up by resource id in the given source through the
 * Finder and casts it to the field's declared type; reset sets every field back to null.
 */
package tac.com.m2m.dialog;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.MyriadProTextView;

public class PurchaseChannelDialog$$ViewInjector {
  /**
   * Runs when createContentView calls ButterKnife.inject, so the fields are usable only after that
   * call. The quoted text names the field for the error reported when a required view is absent.
   */
  public static void inject(Finder finder, final PurchaseChannelDialog target, Object source) {
    target.mCancel = (Button) finder.findRequiredView(source, R.id.btn_channel_cancel, "field 'mCancel'");
    target.mBuy = (Button) finder.findRequiredView(source, R.id.btn_channel_buy, "field 'mBuy'");
    target.mThankForPurchase = (MyriadProTextView) finder.findRequiredView(source, R.id.channel_thank_for_purchase, "field 'mThankForPurchase'");
    target.mChannelDescription = (MyriadProTextView) finder.findRequiredView(source, R.id.channel_description, "field 'mChannelDescription'");
    target.mChannelName = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_channel_name, "field 'mChannelName'");
    target.mChannelPrice = (TextView) finder.findRequiredView(source, R.id.tv_channel_price, "field 'mChannelPrice'");
    target.mChannelIcon = (ImageView) finder.findRequiredView(source, R.id.iv_channel_name, "field 'mChannelIcon'");
    target.mChannelDataLL = (LinearLayout) finder.findRequiredView(source, R.id.channel_data, "field 'mChannelDataLL'");
    target.mYesLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_yes_layout, "field 'mYesLayout'");
    target.mProgressRL = (RelativeLayout) finder.findRequiredView(source, R.id.progress, "field 'mProgressRL'");
  }

  /**
   * After reset, any use of these fields fails with a NullPointerException until inject runs
   * again.
   */
  public static void reset(PurchaseChannelDialog target) {
    target.mCancel = null;
    target.mBuy = null;
    target.mThankForPurchase = null;
    target.mChannelDescription = null;
    target.mChannelName = null;
    target.mChannelPrice = null;
    target.mChannelIcon = null;
    target.mChannelDataLL = null;
    target.mYesLayout = null;
    target.mProgressRL = null;
  }
}
