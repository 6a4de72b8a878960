/*
 * Template adapter with a final getView. It creates a holder and a view once per recycled slot,
 * stores the holder as the view's tag, and binds each item through the subclass; drop-down rows
 * reuse the same views.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ViewHolderAdapter<Holder, Item> extends
		CompatArrayAdapter<Item> {

	public ViewHolderAdapter(Context context, List<Item> items) {
		super(context, items);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = createHolder();
			convertView = createView(holder, parent, position);
			convertView.setTag(holder);
		} else {
			// The tag must be the holder set when the view was created; any other tag fails this
			// unchecked cast.
			holder = (Holder) convertView.getTag();
		}

		bindView(holder, getItem(position), position);

		return convertView;
	}

	protected abstract View createView(Holder holder, ViewGroup parent,
			int position);

	protected abstract Holder createHolder();

	protected abstract void bindView(Holder holder, Item item, int position);
}
