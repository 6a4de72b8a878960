/*
 * Delivers loaded programme-guide data, a list of per-channel programme lists, to a
 * FullTvGuideFragment. The data goes into the adapter, the table's horizontal position is set from
 * the adapter, the view is refreshed, the loading indicator is hidden and the empty-guide message
 * is toggled.
 */
package tac.com.m2m.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.List;

import tac.com.m2m.loader.ResultCallback;
import tac.com.m2m.model.ProgrammeInfo;

class EpgLoaderCallback implements ResultCallback<List<List<ProgrammeInfo>>> {
    final FullTvGuideFragment fragment;

    EpgLoaderCallback(FullTvGuideFragment fullTvGuideFragment) {
        fragment = fullTvGuideFragment;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoaded(List<List<ProgrammeInfo>> data) {
        FragmentActivity activity = fragment.getActivity();
        // Results that arrive when the fragment has no activity are dropped.
        if (activity != null) {
            // Locks on the activity so these adapter and view updates run as one block against
            // other code synchronizing on the same activity.
            synchronized (activity) {
                fragment.adapter.setPrograms(data);
                // Read from the adapter after setPrograms, so it reflects the new data.
                fragment.mTvDynamicTableView.setXPosition(fragment.adapter.getCurrentPosition());
                fragment.adapter.notifyDataChanged();
                fragment.mLoadingEpg.setVisibility(View.GONE);
                // Only an empty outer list shows the no-guide message. A non-empty list hides it
                // even if every inner list is empty.
                if (data.size() == 0) {
                    fragment.mNoTvGuide.setVisibility(View.VISIBLE);
                } else
                    fragment.mNoTvGuide.setVisibility(View.GONE);
            }
        }
    }

}
