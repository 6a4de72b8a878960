/*
 * Full-screen TV guide. On view creation it builds a ChannelGuideAdapter with the current time,
 * shows the loading layout and starts the guide data loader. Direction keys scroll the table on
 * key-up. INFO toggles a dialog for the selected programme. CENTER opens that programme's channel
 * through the socket manager and broadcasts "tv_close_epg".
 */
package tac.com.m2m.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.util.Calendar;

import tac.com.m2m.App;
import tac.com.m2m.adapter.ChannelGuideAdapter;
import tac.com.m2m.dialog.ProgramDialog;
import tac.com.m2m.loader.LoaderStarter;
import tac.com.m2m.loader.LoaderTvGuideData;
import tac.com.m2m.model.ProgrammeInfo;
import tac.com.m2m.view.TvDynamicTableView;

public class FullTvGuideFragment extends BaseFragment {

    /**
     * Created in setupAdapter, and the key handlers read the selected programme from it, so they
     * rely on initContentView having run.
     */
    ChannelGuideAdapter adapter;

    @InjectView(R.id.dynamic_table_view)
    protected TvDynamicTableView mTvDynamicTableView;

    @InjectView(R.id.epg_progress)
    protected RelativeLayout mLoadingEpg;

    @InjectView(R.id.tv_no_full_tv_guide)
    protected TextView mNoTvGuide;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_full_tv_guide;
    }


    @Override
    protected void initContentView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // Super runs first so the toolbar is set up before the adapter and loader.
        super.initContentView(inflater, view, savedInstanceState);
        setupAdapter();

        // Shown before the load starts; the loader callback is given a reference to this fragment.
        mLoadingEpg.setVisibility(View.VISIBLE);
        LoaderStarter.startListLoader(getActivity(),
                8,
                LoaderTvGuideData.class,
                new EpgLoaderCallback(this),
                null);
    }

    private void setupAdapter() {
        // Current time in milliseconds, read once when the view is built.
        long millis = Calendar.getInstance().getTimeInMillis();
        adapter = new ChannelGuideAdapter(getActivity(), getActivity().getSupportFragmentManager(), millis);
        mTvDynamicTableView.setAdapter(adapter);
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // INFO and CENTER act on key-down and consume the event; every other key goes to the base
        // class.
        if (keyCode == KeyEvent.KEYCODE_INFO) {
            showProgramDialog();
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Tuning comes first. With no programme selected nothing is tuned, but the close
            // broadcast is still sent.
            tuneToCurrentProgram();
            broadcastCloseEpg();
            result = true;
        } else {
            result = super.handleKeyDown(keyCode, event);
        }

        return result;
    }

    private void broadcastCloseEpg() {
        Intent intent = new Intent();
        intent.setAction("tv_close_epg");
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }

    private void tuneToCurrentProgram() {
        ProgrammeInfo info = adapter.getSelectedProgram();
        if (info != null)
            App.getSocketManager().openChannel(info.getChannelId());
    }


    @Override
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Direction keys act on key-up. Any other key, including INFO and CENTER on release, falls
        // through to the base class.
        return handleDirectionKey(keyCode) || super.handleKeyUp(keyCode, event);

    }

    /**
     * Returns true after scrolling for the four D-pad directions and false for every other key.
     */
    private boolean handleDirectionKey(int keyCode) {
        boolean result = true;

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            scrollUp();

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            scrollDown();

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            scrollLeft();

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            scrollRight();
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Any exception from the table view is logged and not passed on, so key handling continues
     * after a failed scroll.
     */
    public void scrollLeft() {
        try {
            mTvDynamicTableView.scrollBackward();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public void scrollRight() {
        try {
            mTvDynamicTableView.scrollForward();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * DPAD_DOWN reaches the table view's scrollToNextRow here, and DPAD_UP reaches its
     * scrollToPreviousRow.
     */
    public void scrollDown() {
        try {
            mTvDynamicTableView.scrollToNextRow();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    public void scrollUp() {
        try {
            mTvDynamicTableView.scrollToPreviousRow();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Acts as a toggle. An open programme dialog is dismissed; otherwise one is shown for the
     * selected programme, and nothing happens when none is selected.
     */
    public void showProgramDialog() {
        DialogFragment existingDialog = ProgramDialog.findInstance(getFragmentManager());

        if (null != existingDialog) {
            existingDialog.dismiss();
        } else {
            ProgrammeInfo info = adapter.getSelectedProgram();

            if (null != info) {
                ProgramDialog.showProgram(getFragmentManager(), info);
            }
        }
    }

}
