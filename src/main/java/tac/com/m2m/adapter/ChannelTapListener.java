/*
 * Opens the tapped channel through the socket manager. Taps that come within one second of the
 * last accepted tap on the same holder are ignored.
 */
package tac.com.m2m.adapter;

import android.view.View;

import tac.com.m2m.App;

class ChannelTapListener implements View.OnClickListener {

	final ChannelViewHolder holder;

	ChannelTapListener(ChannelViewHolder holder) {
		this.holder = holder;
	}

	public void onClick(View v) {
		final long now = System.currentTimeMillis();

		if (1000 <= now - holder.lastClickTime) {
			holder.lastClickTime = now;
			App.getSocketManager().openChannel(holder.channel.getChannelId());
		}
	}
}
