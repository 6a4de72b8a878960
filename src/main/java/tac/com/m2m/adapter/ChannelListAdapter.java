/*
 * Fills a list with one row per channel: its position number, name, current programme with start
 * and end times, next programme and logo. The channels are kept in a separate list beside an empty
 * base array, so count and item lookups are overridden to read that list. Each row view is built
 * once in createItemView with a ChannelViewHolder as its tag. Every getView rebinds the row, and
 * the holder's bind also sets the tap and long-press listeners.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tac.com.m2m.App;
import tac.com.m2m.model.ChannelInfo;

public class ChannelListAdapter extends CompatArrayAdapter<Object> {
    public static final String TAG = DrawerAdapter.class.getName();

    /**
     * Replaced as a whole by setChannels; null means the list has no rows.
     */
    private List<ChannelInfo> channels;

    private SimpleDateFormat timeFormat;

    protected Context context;

    public ChannelListAdapter(Context context) {
        super(context, new ArrayList<Object>());
        this.context = context;
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    public void setChannels(List<ChannelInfo> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    public ChannelInfo getChannel(int position) {
        return channels == null ? null : channels.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = createItemView();
        }

        ChannelViewHolder holder = (ChannelViewHolder) convertView.getTag();

        ChannelInfo value = getChannel(position);
        // bind puts the new channel on the holder and sets fresh click and long-click listeners,
        // so a recycled row acts on the channel it now shows.
        holder.bind(convertView, value);

        // Numbers are 1-based and come from the list position, not from the channel.
        holder.channelNumber.setText("" + (position + 1));
        holder.channelName.setText(value.getName());

        long startTime = value.getStartTime();

        // A start time of 0 leaves the time text empty. Otherwise both ends are formatted as
        // 24-hour HH:mm, so a start at 14:05 and an end at 15:30 show as "14:05 - 15:30".
        if (startTime != 0L) {
            SpannableStringBuilder timeText = new SpannableStringBuilder(
                    timeFormat.format(new Date(startTime)));
            timeText.append(" - ");
            timeText.append(timeFormat.format(new Date(value.getEndTime())));
            holder.programTime.setText(timeText.toString());
        } else {
            holder.programTime.setText("");
        }

        holder.programName.setText(value.getCurrentProgramme());
        holder.nextProgramName.setText(holder.nextProgramName.getResources().getString(R.string.next) + value.getNextProgramme());

        loadChannelLogo(holder.logo, value.getLogoPath());

        return convertView;
    }

    protected void loadChannelLogo(ImageView logo, String logoPath) {

        Object tag = logo.getTag();

        // The logo path is stored as the ImageView tag, so binding the same path again skips the
        // reload. The base address depends on App.devMode.
        if (tag == null || !tag.equals(logoPath)) {

            App.getImageLoader().displayImage((App.devMode ?
                    "https://api.dev.tvservice.example/assets/images/channels/"
                    : "https://api.tvservice.example/assets/images/channels/")
                    + logoPath,
                    logo);

            logo.setTag(logoPath);
        }
    }

    private View createItemView() {
        ChannelViewHolder viewHolder = new ChannelViewHolder();
        View view = inflater.inflate(R.layout.item_drawer_channel, null);

        viewHolder.maxChannelNumber = (TextView) view
                .findViewById(R.id.tv_max_channel_number);
        viewHolder.channelNumber = (TextView) view
                .findViewById(R.id.tv_channel_number);

        viewHolder.logo = (ImageView) view.findViewById(R.id.iv_logo);
        viewHolder.channelName = (TextView) view
                .findViewById(R.id.tv_channel_name);
        viewHolder.programName = (TextView) view
                .findViewById(R.id.tv_program_name);
        viewHolder.programTime = (TextView) view
                .findViewById(R.id.tv_program_time);


        viewHolder.nextProgramName = (TextView) view
                .findViewById(R.id.tv_program_name_next);


        // The total is written only when a row is created, so recycled rows keep the count from
        // that moment.
        viewHolder.maxChannelNumber.setText(Integer.toString(getCount()));
        view.setTag(viewHolder);
        return view;
    }

    public int indexOfChannel(int channelId) {

        // Linear search that returns the first matching index, or -1 if no channel matches.
        // channels must already be set.
        int position = -1;

        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChannelId() == channelId) {
                position = i;
                break;
            }
        }

        return position;
    }

    public Object getItem(int position) {
        return getChannel(position);
    }

}
