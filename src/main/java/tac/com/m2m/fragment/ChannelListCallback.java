package tac.com.m2m.fragment;

import java.util.List;

import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.loader.ResultCallback;
import tac.com.m2m.model.ChannelInfo;

class ChannelListCallback implements ResultCallback<List<ChannelInfo>> {

    final TVFullScreenTVFragmentBase owner;

    ChannelListCallback(TVFullScreenTVFragmentBase owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(List<ChannelInfo> data) {
        // An empty list changes nothing: the drawer keeps its old channels and nothing is played.
        if (data.size() > 0) {
            // The count is read before setChannels so a reload can be told apart from the first
            // load.
            int size = owner.channelDrawer.getChannelCount();
            owner.channelDrawer.setChannels(data);
            // A reload over an existing list (requested, or after a change of the table) only
            // refreshes the drawer and keeps the current channel, clearing the flag.
            if (size > 0) {
                owner.loadRequested = false;
                return;
            }
            int channelId = M2MAppImpl.getSavedChannelId();
            if (channelId == -1) {
                owner.playChannelNumber(0);
                return;
            }

            // Play the saved channel if it is in the list, otherwise the first one
            for (int i=0; i<data.size(); ++i) {
                if (data.get(i).getChannelId() == channelId) {
                    owner.playChannelNumber(i);
                    return;
                }
            }
            owner.playChannelNumber(0);
        }
    }

    @Override
    public void onReset() {

    }
}
