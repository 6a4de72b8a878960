/*
 * Adapts a list of WifiEntry objects to a list widget, recycling row views and leaving all per-row
 * display to WifiItemHolder.bind. The list reference is stored as given, and setNetworks swaps in
 * a new one and triggers a redraw.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tac.m2m.tv.R;

import java.util.List;

import tac.com.m2m.adapter.wifi.WifiEntry;

class WifiListAdapter extends BaseAdapter {

    final WifiSettingsFragment fragment;


    private Context context;
    private List<WifiEntry> networks;

    /**
     * The raw List is stored unchecked, so its elements must be WifiEntry or the assignment in
     * getView fails.
     */
    public WifiListAdapter(WifiSettingsFragment fragment, Context context, List networks) {
        this.fragment = fragment;
        this.context = context;
        this.networks = networks;
    }

    @Override
    public int getCount() {
        return networks.size();
    }

    @Override
    public Object getItem(int position) {
        return networks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WifiItemHolder wifiItemHolder;
        // A fresh row gets a new holder stored as its tag, and a recycled row reuses that holder.
        // bind runs in both cases, so stale data from the previous entry is overwritten.
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.wifi_item_holder, parent, false);
            wifiItemHolder = new WifiItemHolder(fragment, convertView);

            convertView.setTag(wifiItemHolder);
        } else {
            wifiItemHolder = (WifiItemHolder) convertView.getTag();
        }

        WifiEntry network = networks.get(position);
        wifiItemHolder.bind(network);
        return convertView;
    }

    public void setNetworks(List<WifiEntry> networks) {
        // A null list is ignored, leaving the previous list and display unchanged.
        if (networks != null) {
            this.networks = networks;
            notifyDataSetChanged();
        }
    }
}
