/*
 * Shows the TV guide for one channel taken from the arguments. Building the content view binds the
 * views, fills in the channel name and logo, attaches a ChannelTVGuideAdapter with no cursor yet,
 * shows the loading frame and starts loader 10. That loader queries the schedule URI for this
 * channel around the current time, ordered by start. When it finishes, the cursor goes to the
 * adapter and the first programme fills the detail area; list clicks go through
 * ChannelTVGuideItemClickListener.
 */
package tac.com.m2m.dialog;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import tac.com.m2m.App;
import tac.com.m2m.adapter.ChannelTVGuideAdapter;
import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.view.MyriadProTextView;

public class ChannelTVGuideDialog extends BaseDialog implements LoaderManager.LoaderCallbacks<Cursor> {

    @InjectView(R.id.lv_channel_schedule)
    protected ListView mListView;
    @InjectView(R.id.tv_title)
    protected TextView mTitle;
    @InjectView(R.id.tv_program_name)
    protected MyriadProTextView mProgramName;
    @InjectView(R.id.tv_program_time)
    protected MyriadProTextView mProgramTime;
    @InjectView(R.id.tv_program_description)
    protected MyriadProTextView mProgramDescription;
    @InjectView(R.id.pb_no_tv_guide)
    protected ProgressBar mEpgProgressBar;
    @InjectView(R.id.fl_loading_tv_guide)
    protected FrameLayout mEpgLoadingFrameLayout;
    @InjectView(R.id.tv_no_tv_guide)
    protected TextView mEpgErrorTextView;
    @InjectView(R.id.iv_logo)
    protected ImageView mLogoImageView;
    private ChannelInfo channel;
    private SimpleDateFormat timeFormat;
    protected ChannelTVGuideAdapter epgAdapter;

    @Override
    protected View createContentView() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_channel_tv_guide, null);
        ButterKnife.inject(this, contentView);
        // The arguments must hold a ChannelInfo parcelable under "channel"; its id keys the
        // schedule query later.
        channel = getArguments().getParcelable("channel");
        mTitle.setText(channel.getName());
        channel.loadLogo(mLogoImageView);
        // Lets a long description scroll inside its own view.
        mProgramDescription.setMovementMethod(new ScrollingMovementMethod());
        // The same HH:mm format goes to the adapter, so list rows and the detail area show times
        // alike, in the default time zone.
        timeFormat = new SimpleDateFormat("HH:mm");
        epgAdapter = new ChannelTVGuideAdapter(getActivity(), null, timeFormat);
        mListView.setAdapter(epgAdapter);
        setupListView();
        mEpgLoadingFrameLayout.setVisibility(View.VISIBLE);
        mEpgProgressBar.setVisibility(View.VISIBLE);
        // Loader id 10 names this query in the fragment's LoaderManager, which calls
        // onCreateLoader only if no loader with that id exists.
        getLoaderManager().initLoader(10, null, this);
        return contentView;
    }

    private void setupListView() {
        mListView.setOnItemClickListener(new ChannelTVGuideItemClickListener(this));
    }

    /**
     * Moves to the row at position, shows its title and description, and formats start and stop as
     * a range, e.g. "20:00 - 21:30". It then marks that position in the adapter and refreshes the
     * list so the highlight follows.
     */
    void bindProgram(Cursor cursor, int position) {
        cursor.moveToPosition(position);
        String name = cursor.getString(cursor.getColumnIndex("title"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        long start = cursor.getLong(cursor.getColumnIndex("start"));
        long stop = cursor.getLong(cursor.getColumnIndex("stop"));
        mProgramName.setText(name);
        mProgramDescription.setText(description);
        String startTime = timeFormat.format(new Date(start));
        String stopTime = timeFormat.format(new Date(stop));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(startTime);
        spannableStringBuilder.append(" - ");
        spannableStringBuilder.append(stopTime);
        mProgramTime.setText(spannableStringBuilder.toString());
        epgAdapter.setSelectedPosition(position);
        epgAdapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String channelId = String.valueOf(channel.getChannelId());
        // The same time fills the last three selection arguments, so the where string from
        // resources needs four placeholders: channel id first, then the time three times.
        String currentTime = String.valueOf(System.currentTimeMillis());
        CursorLoader cursorLoader = new CursorLoader(
                App.getContext(),
                ChannelTvGuideScheduleTable.uri, null,
                getString(R.string.query_where_tv_guide_data_for_one_channel),
                new String[]{
                        channelId, currentTime, currentTime, currentTime
                }, "start ASC");
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onEpgLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * With no rows, the loading frame stays up but shows the error text instead of the progress
     * bar. With rows, the frame is hidden and row 0 is bound to the detail area.
     */
    public void onEpgLoaded(Loader<Cursor> loader, Cursor cursor) {
        if (cursor.getCount() == 0) {
            mEpgErrorTextView.setVisibility(View.VISIBLE);
            mEpgProgressBar.setVisibility(View.GONE);
        } else {
            mEpgLoadingFrameLayout.setVisibility(View.GONE);
        }
        epgAdapter.swapCursor(cursor);
        if (cursor.getCount() > 0) {
            bindProgram(cursor, 0);
        }
    }
}
