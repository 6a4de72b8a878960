/*
 * Binds the channel number TextView found in source to the controller's field, and reset clears
 * it. A missing view fails with the field named in the message.
 */
package tac.com.m2m.controller;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

// Generated code from Butter Knife. Do not modify!
public class InputChannelController$$ViewInjector {
  public static void inject(Finder finder, InputChannelController target, Object source) {
    target.mChannelNumber = (TextView) finder.findRequiredView(source, R.id.tv_channel_number, "field 'mChannelNumber'");
  }

  public static void reset(InputChannelController target) {
    target.mChannelNumber = null;
  }
}
