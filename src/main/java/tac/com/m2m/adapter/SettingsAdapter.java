/*
 * Shows GridPosition items as two-line platform rows, with the row in the first line and the
 * column in the second. The constructor passes null for both arguments of ViewHolderAdapter.
 * inflateView, createHolder and bindHolder delegate to createView, newHolder and bindView, which
 * subclasses can override.
 */
package tac.com.m2m.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class SettingsAdapter extends ViewHolderAdapter<SettingsAdapter.SettingsHolder, GridPosition> {

    protected SettingsAdapter() {
        super(null, null);
    }

    protected View inflateView(SettingsHolder holder, ViewGroup parent, int position) {
        return createView(holder, parent, position);
    }

    @Override
    protected SettingsHolder createHolder() {
        return newHolder();
    }

    protected void bindHolder(SettingsHolder holder, GridPosition item, int position) {
        bindView(holder, item, position);
    }

    protected View createView(SettingsHolder holder, ViewGroup parent, int position) {
        // Inflated against the parent without attaching, so the parent's layout parameters apply
        // while the caller adds the view itself.
        View view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ButterKnife.inject(holder, view);
        return view;
    }

    protected void bindView(SettingsHolder holder, GridPosition item, int position) {
        // String.valueOf turns each value into text; for example, row 2 and column 5 show "2" and
        // "5".
        holder.text1.setText(String.valueOf(item.row));
        holder.text2.setText(String.valueOf(item.column));
    }

    protected SettingsHolder newHolder() {
        return new SettingsHolder();
    }

    public static class SettingsHolder {
        @InjectView(android.R.id.text1)
        public TextView text1;
        @InjectView(android.R.id.text2)
        public TextView text2;
    }

}
