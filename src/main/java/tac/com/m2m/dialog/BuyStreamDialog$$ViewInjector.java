/*
 * Binds BuyStreamDialog's six view fields for ButterKnife. inject looks up each required view by
 * id in the source, casts it to the field's type and assigns it, so a layout view of another type
 * fails at the cast. reset sets every field back to null. The text passed with each lookup names
 * the field being bound.
 */
package tac.com.m2m.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

import tac.com.m2m.view.MyriadProTextView;

public class BuyStreamDialog$$ViewInjector {
  public static void inject(Finder finder, final BuyStreamDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_channel_cancel, "field 'mCancel'");
    target.mCancel = (Button) view;

    view = finder.findRequiredView(source, R.id.btn_channel_buy, "field 'mBuy'");
    target.mBuy = (Button) view;

    view = finder.findRequiredView(source, R.id.channel_thank_for_purchase, "field 'mThankForPurchase'");
    target.mThankForPurchase = (MyriadProTextView) view;

    view = finder.findRequiredView(source, R.id.channel_description, "field 'mChannelDescription'");
    target.mChannelDescription = (MyriadProTextView) view;

    view = finder.findRequiredView(source, R.id.rl_yes_layout, "field 'mYesLayout'");
    target.mYesLayout = (RelativeLayout) view;

    // The progress id is bound as a RelativeLayout, so the layout's view with this id must be one.
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressRL'");
    target.mProgressRL = (RelativeLayout) view;
  }

  public static void reset(BuyStreamDialog target) {
    target.mCancel = null;
    target.mBuy = null;
    target.mThankForPurchase = null;
    target.mChannelDescription = null;
    target.mYesLayout = null;
    target.mProgressRL = null;
  }
}
