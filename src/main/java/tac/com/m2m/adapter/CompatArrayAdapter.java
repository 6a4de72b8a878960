/*
 * Base array adapter that keeps a layout inflater. Before Honeycomb it supplies addAll by adding
 * items one at a time with change notifications paused, then notifying once.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.Collection;
import java.util.List;

public abstract class CompatArrayAdapter<T> extends ArrayAdapter<T> {

	/**
	 * Mirrors the flag last passed to setNotifyOnChange; it is false until that method is called.
	 */
	private boolean notifyOnChange;
	private final Object lock = new Object();

	protected LayoutInflater inflater;

	public CompatArrayAdapter(Context context, List<T> items) {
		super(context, 0, items);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void addAll(Collection<? extends T> collection) {
		// Honeycomb and later use the platform's own addAll.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			super.addAll(collection);
		} else {
			synchronized (lock) {
				boolean oldNotifyOnChange = notifyOnChange;
				if (notifyOnChange) {
					setNotifyOnChange(false);
				}
				for (T item : collection) {
					add(item);
				}
				if (oldNotifyOnChange) {
					setNotifyOnChange(true);
				}
			}
			if (notifyOnChange) {
				notifyDataSetChanged();
			}
		}
	}

	@Override
	public void setNotifyOnChange(boolean notifyOnChange) {
		synchronized (lock) {
			super.setNotifyOnChange(notifyOnChange);
			this.notifyOnChange = notifyOnChange;
		}
	}
}
