/*
 * Runs a channel list inside the navigation drawer and keeps one checked row in the inherited
 * selectedPosition. setChannels fills the adapter and stores the count that nextChannel,
 * previousChannel and hasChannelAt test. Until setChannels is called the count is -1, so stepping
 * returns -1 and leaves the selection alone. A tapped row goes through ChannelItemClickListener to
 * the inherited selectItem, which also tells the activity. The list handles keys only between
 * openDrawer and closeDrawer.
 */
package tac.com.m2m.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tac.m2m.tv.R;

import java.util.List;

import tac.com.m2m.adapter.ChannelListAdapter;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.view.CircleNavigationListViewPreventAllowKeyEventProcessing;

public class ChannelDrawerFragment extends NavigationDrawerFragment {
    private static final String TAG = ChannelDrawerFragment.class.getSimpleName();
    private int channelCount;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        rootView =
                inflater.inflate(R.layout.fragment_channel_drawer, container, false);
        drawerList = (CircleNavigationListViewPreventAllowKeyEventProcessing) rootView.findViewById(R.id.drawer_menu_list);
        drawerList.setOnItemClickListener(new ChannelItemClickListener(this));

        // -1 means no channel list has been set yet; any count of zero or less makes nextChannel
        // and previousChannel return -1.
        channelCount = -1;
        adapter = new ChannelListAdapter(getActivity());
        drawerList.setAdapter(adapter);

        // Checks the row kept in selectedPosition, which may come from saved state, because the
        // list and adapter are new for each created view.
        drawerList.setItemChecked(selectedPosition, true);
        return rootView;
    }

    public void selectChannel(int channelId) {
        // The selected row is the one indexOfChannel finds for channelId.
        selectedPosition = ((ChannelListAdapter)adapter).indexOfChannel(channelId);
        // Only scrolls to and checks the row; unlike selectItem it neither closes the drawer nor
        // notifies the callbacks.
        updateSelection(selectedPosition);
    }

    @Override public void openDrawer() {
        // Resyncs the row, then gives the list the remote's keys (focus) and lets it process them
        // only while the drawer is open; closeDrawer switches this off again.
        updateSelection(selectedPosition);
        ((CircleNavigationListViewPreventAllowKeyEventProcessing) drawerList).setAllowProcessing(true);
        drawerList.requestFocus();
        super.openDrawer();
    }

    @Override public void closeDrawer() {
        ((CircleNavigationListViewPreventAllowKeyEventProcessing) drawerList).setAllowProcessing(false);
        super.closeDrawer();
    }

    public int nextChannel() {
        if (channelCount <= 0) {
            return -1;
        } else {
            // Wraps forward: with 5 channels, position 4 becomes (4 + 1) % 5 = 0.
            selectedPosition = ((selectedPosition + 1) % channelCount);
            updateSelection(selectedPosition);
            return selectedPosition;
        }
    }

    public int previousChannel() {
        if (channelCount <= 0) {
            return -1;
        } else {
            // Adding channelCount keeps the left operand non-negative, so position 0 with 5
            // channels gives (0 + 5 - 1) % 5 = 4, not -1.
            selectedPosition = ((selectedPosition + channelCount - 1) % channelCount);
            updateSelection(selectedPosition);
            return selectedPosition;
        }
    }

    public void setChannels(List<ChannelInfo> channels) {
        // channels must not be null; the count is stored before the adapter is refilled and told
        // to redraw.
        channelCount = channels.size();
        ((ChannelListAdapter) adapter).setChannels(channels);
        ((ChannelListAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * Unlike the base version, also scrolls the list to the row with setSelection before checking
     * it.
     */
    @Override
    protected void updateSelection(int newPosition) {
        if (adapter != null) {
            if (selectedPosition != newPosition) {
                selectedPosition = newPosition;
            }
        }

        if (drawerList != null) {
            drawerList.setSelection(selectedPosition);
            drawerList.setItemChecked(selectedPosition, true);
        }
    }

    /**
     * True only when position is below the stored count, so with no list set (-1) no position of 0
     * or more has a channel.
     */
    public boolean hasChannelAt(int position) {
        return channelCount > position;
    }

    public int getChannelCount() {
        return channelCount;
    }
}
