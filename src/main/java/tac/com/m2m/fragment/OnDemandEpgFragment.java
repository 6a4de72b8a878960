/*
 * Shows the on-demand list: it attaches an OnDemandAdapter to lv_on_demand and starts
 * LoadOnDemandLoader with an OnDemandEpgLoaderCallback bound to this fragment. mAdapter and
 * mListView are package-visible, which lets classes of this package, such as that callback, reach
 * them.
 */
package tac.com.m2m.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.tac.m2m.tv.R;

import tac.com.m2m.adapter.OnDemandAdapter;
import tac.com.m2m.loader.LoadOnDemandLoader;
import tac.com.m2m.loader.LoaderStarter;

/**
 * The on-demand list of the menu, filled by LoadOnDemandLoader.
 */
public class OnDemandEpgFragment extends BaseFragment {

    OnDemandAdapter mAdapter;

    ListView mListView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_on_demand_epg;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initContentView(inflater, view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.lv_on_demand);
        mAdapter = new OnDemandAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        // Started last, after mAdapter exists, since the callback holds this fragment.
        LoaderStarter.startListLoader(getActivity(), 10, LoadOnDemandLoader.class,
                new OnDemandEpgLoaderCallback(this), null);
    }
}
