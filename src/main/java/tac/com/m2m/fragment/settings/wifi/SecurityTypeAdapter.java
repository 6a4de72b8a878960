/*
 * Fills each row of a SimpleItemAdapter with one security type string as its text; the rows come
 * from the list handed to the superclass.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.Context;

import java.util.List;

import tac.com.m2m.adapter.SimpleItemAdapter;

class SecurityTypeAdapter extends SimpleItemAdapter<String> {
	private final WifiSettingsAddInfoDialog dialog;

	SecurityTypeAdapter(WifiSettingsAddInfoDialog dialog, Context context, List list) {
		super(context, list);
		this.dialog = dialog;
	}

	@Override
	protected void bindView(ItemHolder holder, String data, int position) {
		holder.item.setText(data);
	}
}
