/*
 * Lists guide entries from a cursor, showing each row's title, description and start time. The
 * first cursor row is labelled NOW instead of a time. The title of the row at selectedPosition
 * uses text_color, and every other title is white. Each item view is inflated once with a
 * ViewHolder stored in its tag, then reused by bindView.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChannelTVGuideAdapter extends CursorAdapter {

    protected Context context;
    private LayoutInflater inflater;
    private SimpleDateFormat dateFormat;

    /**
     * Index of the highlighted row. setSelectedPosition only stores it, so the rows show the new
     * highlight after they are bound again.
     */
    private int selectedPosition = 0;

    public ChannelTVGuideAdapter(Context context, Cursor c, SimpleDateFormat dateFormat) {
        super(context, c, 0);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dateFormat = dateFormat;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return newItemView();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        String title = cursor.getString(cursor.getColumnIndex("title"));
        holder.mTitle.setText(title);

        String description = cursor.getString(cursor.getColumnIndex("description"));
        holder.mDescription.setText(description);

        long startTime = cursor.getLong(cursor.getColumnIndex("start"));
        int position = cursor.getPosition();
        // For example, position 0 shows "NOW"; position 2 shows its start time formatted by the
        // caller's dateFormat, such as "20:15" for an "HH:mm" pattern.
        String time = position == 0 ? "NOW" : dateFormat.format(new Date(startTime));
        holder.mTime.setText(time);

        // Colours are set on every bind because views are reused; a recycled view that was
        // highlighted is reset to white.
        int textColor = selectedPosition == position ? this.context.getResources().getColor(R.color.text_color) : Color.WHITE;
        holder.mTitle.setTextColor(textColor);
    }

    private View newItemView() {
        ViewHolder holder = new ViewHolder();
        View view = inflater.inflate(R.layout.item_channel_tv_guide, null);
        ButterKnife.inject(holder, view);
        // The holder is kept in the view's tag so bindView can fetch it without looking the views
        // up again.
        view.setTag(holder);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_item_channel_time)
        public TextView mTime;
        @InjectView(R.id.tv_item_channel_title)
        public TextView mTitle;
        @InjectView(R.id.tv_item_channel_description)
        public TextView mDescription;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
