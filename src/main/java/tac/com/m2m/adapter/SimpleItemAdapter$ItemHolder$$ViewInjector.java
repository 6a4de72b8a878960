package tac.com.m2m.adapter;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class SimpleItemAdapter$ItemHolder$$ViewInjector {
  public static void inject(Finder finder, final SimpleItemAdapter.ItemHolder target, Object source) {
    // Fails if spinner_tv_item lacks spinner_item_text.
    target.item = (TextView) finder.findRequiredView(source, R.id.spinner_item_text, "field 'item'");
  }

  public static void reset(SimpleItemAdapter.ItemHolder target) {
    target.item = null;
  }
}
