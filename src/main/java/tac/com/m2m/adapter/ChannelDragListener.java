/*
 * Starts a drag when a channel row is long-pressed. The drag carries the channel id as a small
 * JSON text clip, so a drop target can read which channel was dragged.
 */
package tac.com.m2m.adapter;

import android.content.ClipData;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelDragListener implements View.OnLongClickListener {
	
	final ChannelViewHolder holder;
	
	ChannelDragListener(ChannelViewHolder holder){
		this.holder = holder;
	}

	@Override
	public boolean onLongClick(View v) {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", holder.channel.getChannelId());

			ClipData data = ClipData.newPlainText("", obj.toString());

			// The pressed view is passed as the drag's local state.
			v.startDrag(data, new View.DragShadowBuilder(v), v, 0);
		} catch (JSONException e) {
			Log.e(ChannelListAdapter.TAG, e.toString(), e);
		}

		// Returning false reports the long click as not consumed, even after the drag has started.
		return false;
	}

}
