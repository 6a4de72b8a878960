/*
 * Shows a list of category strings, one title per row. Each row view is created once with a
 * DrawerViewHolder as its tag; a recycled row only has its text reset.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import java.util.List;

public class DrawerAdapter extends CompatArrayAdapter<String> {

	protected Context context;

	public DrawerAdapter(Context context, List<String> categories) {
		super(context, categories);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createView();
		}

		DrawerViewHolder viewHolder = (DrawerViewHolder) convertView.getTag();
		// getItem reads from the list passed to the constructor.
		viewHolder.titleView.setText(getItem(position));

		return convertView;
	}

	private View createView() {
		DrawerViewHolder viewHolder = new DrawerViewHolder();
		View v = inflater.inflate(R.layout.item_drawer, null);
		viewHolder.titleView = (TextView) v.findViewById(R.id.title);

		v.setTag(viewHolder);
		return v;
	}
}
