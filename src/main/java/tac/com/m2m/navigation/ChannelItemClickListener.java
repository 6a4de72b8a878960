/*
 * Sends the position of a tapped channel row to the drawer's inherited selectItem, which checks
 * the row, closes the drawer and notifies the activity.
 */
package tac.com.m2m.navigation;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelDrawerFragment fragment;

    ChannelItemClickListener(ChannelDrawerFragment channelDrawerFragment) {
        fragment = channelDrawerFragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectItem(position);
    }
}
