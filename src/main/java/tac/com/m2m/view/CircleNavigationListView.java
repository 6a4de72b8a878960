/*
 * List view that wraps D-pad navigation around its ends. Pressing down on the last item selects
 * the first item, and pressing up on the first item selects the last. To know the current position
 * it registers itself as the ListView's item-selected listener. It then hands each selection
 * callback on to the listener that callers set through setOnItemSelectedListener.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class CircleNavigationListView extends ListView implements
		AdapterView.OnItemSelectedListener {
	/**
	 * External listener. Set through the overridden setter and called after selectedPosition has
	 * been updated.
	 */
	private OnItemSelectedListener itemSelectedListener;

	/**
	 * Stays -1 until the first selection callback arrives, so no key press wraps before then.
	 */
	private int selectedPosition = -1;

	public CircleNavigationListView(final Context context) {
		super(context);
		installSelectionListener();
	}

	public CircleNavigationListView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		installSelectionListener();
	}

	public CircleNavigationListView(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		installSelectionListener();
	}

	private void installSelectionListener() {
		// Must go through super, because this class's own setter only stores the listener and does
		// not register it.
		super.setOnItemSelectedListener(this);
	}

	@Override
	public void setOnItemSelectedListener(final OnItemSelectedListener l) {
		// Stores the listener instead of registering it, so this view stays the ListView's real
		// listener and keeps tracking the position.
		itemSelectedListener = l;
	}

	@Override
	public void onItemSelected(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		selectedPosition = position;

		if (itemSelectedListener != null) {
			itemSelectedListener.onItemSelected(parent, view, position, id);
		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> parent) {
		if (itemSelectedListener != null)
			itemSelectedListener.onNothingSelected(parent);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// For example, with 5 items lastIdx is 4, and pressing down while at 4 jumps to item
			// 0.
			final int lastIdx = getCount() - 1;
			if (selectedPosition == lastIdx) {
				setSelection(0);
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			if (selectedPosition == 0) {
				setSelection(getCount() - 1);
				return true;
			}
		}

		// Every key that does not wrap gets the normal ListView handling.
		return super.onKeyDown(keyCode, event);
	}
}
