/*
 * Lists on-demand items, each row showing a name, subscription, type and a logo taken from a
 * resource id. The items are kept in a separate list beside an empty base array, so count and item
 * lookups are overridden to read that list. Each row is built once with an OnDemandViewHolder as
 * its tag and rebound on every getView.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.model.OnDemandItem;
import tac.com.m2m.view.MyriadProTextView;

public class OnDemandAdapter extends CompatArrayAdapter<Object> {

    public static final String TAG = DrawerAdapter.class.getName();

    private List<OnDemandItem> items;

    public OnDemandAdapter(Context context) {
        super(context, new ArrayList<Object>());
    }

    /**
     * Replaces the whole list and redraws; null gives an empty list.
     */
    public void setItems(List<OnDemandItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public OnDemandItem getOnDemandItem(int position) {
        // Returns null only when no list is set; position must be in range.
        return items == null ? null : items.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are inflated without a parent, so the root layout params from item_on_demand are
        // not applied.
        if (convertView == null) {
            convertView = createItemView();
        }

        OnDemandViewHolder holder = (OnDemandViewHolder) convertView.getTag();

        OnDemandItem value = getOnDemandItem(position);

        holder.nameText.setText(value.getName());
        holder.subscriptionText.setText(value.getSubscription());
        holder.typeText.setText(value.getType());
        // The logo is a local drawable resource, not an image loaded from the network.
        holder.logo.setImageResource(value.getLogoResId());

        return convertView;
    }

    private View createItemView() {
        OnDemandViewHolder viewHolder = new OnDemandViewHolder();
        View view = inflater.inflate(R.layout.item_on_demand, null);

        viewHolder.logo = (ImageView) view.findViewById(R.id.iv_logo);

        viewHolder.nameText = (MyriadProTextView) view
                .findViewById(R.id.tv_demand_name);
        viewHolder.subscriptionText = (MyriadProTextView) view
                .findViewById(R.id.tv_demand_subsription);
        viewHolder.typeText = (MyriadProTextView) view
                .findViewById(R.id.tv_demand_type);

        view.setTag(viewHolder);
        return view;
    }

    public Object getItem(int position) {
        return getOnDemandItem(position);
    }
}
