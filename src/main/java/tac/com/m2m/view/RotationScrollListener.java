/*
 * Scroll listener that invalidates the given rotation view on every scroll and every scroll-state
 * change, so the view redraws with the list's current content.
 */
package tac.com.m2m.view;

import android.widget.AbsListView;

class RotationScrollListener implements AbsListView.OnScrollListener {

    final RotationView rotationView;

    RotationScrollListener(RotationView rotationView) {
        this.rotationView = rotationView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        rotationView.invalidate();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        rotationView.invalidate();
    }

}
