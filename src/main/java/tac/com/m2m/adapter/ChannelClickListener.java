/*
 * Click listener for channel header cells in the program grid; it holds the adapter that created
 * it.
 */
package tac.com.m2m.adapter;

import android.view.View;

class ChannelClickListener implements View.OnClickListener {

	final ChannelProgramAdapter owner;

	ChannelClickListener(ChannelProgramAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
