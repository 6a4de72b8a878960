/*
 * Top-level JSON response carrying a single "channel" object; every method forwards to that
 * ChannelEpg, and getProgrammeCount reports 0 when the channel has no programme list.
 */
package tac.com.m2m.model.retrofit;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelEpgResponse {
    @SerializedName("channel")
    private ChannelEpg channel;


    public int getProgrammeCount() {
        List<EpgProgramModel> programmes = channel.getProgrammes();
        return programmes == null ? 0 : programmes.size();
    }

    public List<ContentValues> toProgrammeValues() {
        return channel.toProgrammeValues();
    }

    public ContentValues toChannelValues(int position) {
        return channel.toChannelValues(position);
    }
}
