/*
 * View pager that maps logical item indexes onto positions far into the adapter, so swiping
 * backwards from the first item still has pages. When the adapter is an InfinitePagerAdapter,
 * setCurrentItem adds an offset of realCount*100, and getCurrentItem reduces the raw position
 * modulo the real count. setAdapter then lands on logical item 0 at that offset.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import tac.com.m2m.adapter.InfinitePagerAdapter;

public class InfiniteViewPager extends ViewPager {
	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Show the beginning of carousel initially
		setCurrentItem(0);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCurrentItem(int item) {
		// Setting an item without arguments always jumps to it without smooth scrolling.
		setCurrentItem(item, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// With no adapter or zero pages, the index goes through unchanged.
		if (getAdapter() == null || getAdapter().getCount() == 0) {
			super.setCurrentItem(item, smoothScroll);
		} else {
			// The item is reduced by the adapter's getCount, not its real count, before the offset
			// is added.
			super.setCurrentItem(getOffsetAmount() + (item % getAdapter().getCount()), smoothScroll);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCurrentItem() {
		if (getAdapter() == null || getAdapter().getCount() == 0) {
			return super.getCurrentItem();
		} else {
			// For example, with realCount 3 a raw position of 301 reads back as 301 % 3 = 2.
			return getAdapter() instanceof InfinitePagerAdapter ? super.getCurrentItem()
					% ((InfinitePagerAdapter) getAdapter()).getRealCount()
					: super.getCurrentItem();
		}
	}

	/**
	 * Helper method for determine the offset amount
	 * 
	 * @return offset amount
	 */
	private int getOffsetAmount() {
		// Adapters that are not an InfinitePagerAdapter get no offset, so for them positions are
		// just item % count.
		if (getAdapter().getCount() == 0 || !(getAdapter() instanceof InfinitePagerAdapter)) {
			return 0;
		} else {
			// Allow for 100 back cycles from the beginning
			return ((InfinitePagerAdapter) getAdapter()).getRealCount() * 100;
		}
	}
}
