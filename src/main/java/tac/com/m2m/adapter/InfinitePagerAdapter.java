/*
 * PagerAdapter wrapper that passes every page call to the wrapped adapter with the position
 * reduced modulo the real count. It reports a near-unbounded count to the pager.
 */
package tac.com.m2m.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter so that its pages repeat without end: page p shows page p % getRealCount() of
 * the wrapped adapter. Used by InfiniteViewPager.
 */
public class InfinitePagerAdapter extends SmartPagerAdapter {

    private final PagerAdapter adapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A very large count when the wrapped adapter has pages, so the pager can move either way.
     */
    @Override
    public int getCount() {
        // An empty wrapped adapter reports 0, so the pager has no positions to ask for and the
        // modulo below gets no zero divisor from it.
        return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 real pages, position 7 maps to 7 % 3 = 1.
        return adapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        adapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }
}
