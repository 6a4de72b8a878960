/*
 * Abstract adapter that renders each item into a spinner_tv_item layout with a single TextView
 * that ButterKnife binds into an ItemHolder. Holder creation and view inflation are defined here.
 * Subclasses can override createView or newHolder to change either one.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.util.List;

public abstract class SimpleItemAdapter<T> extends ViewHolderAdapter<SimpleItemAdapter.ItemHolder, T> {

    public SimpleItemAdapter(Context context, List<T> items) {
        super(context, items);
    }

    protected View inflateView(ItemHolder holder, ViewGroup parent, int position) {
        return createView(holder, parent, position);
    }

    @Override
    protected ItemHolder createHolder() {
        return newHolder();
    }

    protected View createView(ItemHolder holder, ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.spinner_tv_item, parent, false);
        ButterKnife.inject(holder, view);
        return view;
    }

    protected ItemHolder newHolder() {
        return new ItemHolder();
    }

    public static class ItemHolder {
        @InjectView(R.id.spinner_item_text)
        public TextView item;
    }
}
