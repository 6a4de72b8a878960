/*
 * Puts loaded on-demand items into an OnDemandEpgFragment's adapter and then moves focus to its
 * list view. Loader resets are ignored.
 */
package tac.com.m2m.fragment;

import java.util.List;

import tac.com.m2m.loader.ResultCallback;
import tac.com.m2m.model.OnDemandItem;

class OnDemandEpgLoaderCallback implements ResultCallback<List<OnDemandItem>> {
    final OnDemandEpgFragment fragment;

    OnDemandEpgLoaderCallback(OnDemandEpgFragment onDemandEpgFragment) {
        fragment = onDemandEpgFragment;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoaded(List<OnDemandItem> data) {
        fragment.mAdapter.setItems(data);
        fragment.mListView.requestFocus();
    }
}
