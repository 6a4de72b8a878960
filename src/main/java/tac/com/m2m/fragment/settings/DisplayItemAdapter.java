/*
 * List adapter for the display settings that puts each string into the holder's item text view;
 * the fragment reference is stored but not used when binding.
 */
package tac.com.m2m.fragment.settings;

import android.content.Context;

import java.util.List;

import tac.com.m2m.adapter.SimpleItemAdapter;
import tac.com.m2m.adapter.SimpleItemAdapter.ItemHolder;

class DisplayItemAdapter extends SimpleItemAdapter<String> {
  final DisplaySettingsFragment fragment;

  DisplayItemAdapter(DisplaySettingsFragment fragment, Context context, List<String> data) {
    super(context, data);
    this.fragment = fragment;
  }

  @Override
  protected void bindView(ItemHolder holder, String item, int position) {
    holder.item.setText(item);
  }
}
