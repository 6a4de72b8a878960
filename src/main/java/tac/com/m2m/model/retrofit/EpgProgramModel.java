/*
 * Holds one guide programme as Gson decodes it and turns it into a ContentValues row.
 * toContentValues parses start and stop with the caller's formatter into epoch milliseconds, then
 * adds the text fields and the channel id and title that ChannelEpg passes in. mChannelId has no
 * JSON key; the Parceler wrappers read and write it, but toContentValues does not use it.
 */
package tac.com.m2m.model.retrofit;

import android.content.ContentValues;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.parceler.Parcel;

@Parcel
public class EpgProgramModel {

    public static final String TAG = EpgProgramModel.class.getName();

    @SerializedName("start")
    private String mStart;
    @SerializedName("stop")
    private String mStop;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("icon")
    private String mIcon;
    @SerializedName("desc")
    private String mDescription;
    private int mChannelId;


    public ContentValues toContentValues(int id, String title, SimpleDateFormat sdf) {
        ContentValues values = new ContentValues();
        try {
            // If parsing fails, the exception is logged and the row comes back without start and
            // stop, or with start only when only stop fails; the remaining columns are still
            // filled.
            values.put("start", sdf.parse(mStart).getTime());
            values.put("stop",  sdf.parse(mStop).getTime());
        } catch (ParseException e) {
          Log.d(TAG, e.toString(),  e);
        }
        values.put("description", mDescription);
        values.put("title", mTitle);
        values.put("icon", mIcon);
        values.put("channel_id", id);
        values.put("channel_title", title);
        return values;
    }
}
