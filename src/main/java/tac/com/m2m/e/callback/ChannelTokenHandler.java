/*
 * Handles a token reply for one channel. Once the base class has matched the transaction id, it
 * reads this channel's entry, turns it into a ChannelToken, tells the app a token arrived and
 * broadcasts the token locally under the action "token".
 */
package tac.com.m2m.e.callback;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.model.ChannelToken;

public class ChannelTokenHandler extends TokenResponseHandler {
    public static final String logTag2 = ChannelTokenHandler.class.getName();
    private int channelId;

    public ChannelTokenHandler(int transactionId, int channelId) {
        super(transactionId);
        this.channelId = channelId;
    }

    @Override
    protected void onTokenReceived(JSONObject jobj) {
        ChannelToken channelToken = null;
        try {
            // Entries are keyed by the id as text, so channelId 7 reads channels["7"]. If either
            // key is missing, the token stays null and the notification and broadcast below still
            // go out.
            channelToken = parseToken(jobj.getJSONObject("channels").getJSONObject(channelId + ""));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        M2MAppImpl.getInstance().onTokenReceived();

        Intent intent = new Intent();
        intent.setAction("token");
        intent.putExtra("token", channelToken);
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }
}
