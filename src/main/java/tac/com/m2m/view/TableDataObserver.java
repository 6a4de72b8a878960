/*
 * Data-set observer that marks the table for a full rebuild on every change. It sets dataChanged
 * and needsLayout, drops cachedState, and requests a layout. Invalidation is ignored.
 */
package tac.com.m2m.view;

import android.database.DataSetObserver;

class TableDataObserver extends DataSetObserver {

    final TableViewBase table;

    TableDataObserver(TableViewBase table) {
        this.table = table;
    }

    @Override
    public void onChanged() {
        table.dataChanged = true;
        table.needsLayout = true;
        table.cachedState = null;
        table.requestLayout();
    }

    @Override
    public void onInvalidated() {
    }
}
