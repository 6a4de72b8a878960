/*
 * Caches a channel row's child views and the channel it shows, so the row can be rebound when
 * reused. bind swaps in the channel and sets tap and drag listeners that read it.
 */
package tac.com.m2m.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tac.com.m2m.model.ChannelInfo;

class ChannelViewHolder {

	TextView maxChannelNumber;
	TextView channelNumber;
	ImageView logo;
	TextView channelName;
	TextView programName;
	TextView programTime;
	TextView nextProgramName;
	/**
	 * -1 lets the first tap pass the one-second check.
	 */
	long lastClickTime = -1L;

	ChannelInfo channel;

	public ChannelViewHolder() {
		super();
	}

	public void bind(View view, ChannelInfo channel) {
		this.channel = channel;

		view.setOnClickListener(new ChannelTapListener(this));
		view.setOnLongClickListener(new ChannelDragListener(this));
	}
}
