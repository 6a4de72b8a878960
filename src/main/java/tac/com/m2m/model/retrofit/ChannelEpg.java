/*
 * Holds one channel's guide data as Gson decodes it from the annotated JSON keys, and turns it
 * into ContentValues rows: one channel row from toChannelValues and one row per programme from
 * toProgrammeValues. ChannelEpgModel$$Parcelable reads and writes these private fields by their
 * names, so renaming a field here means changing those strings too.
 */
package tac.com.m2m.model.retrofit;

import android.content.ContentValues;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ChannelEpg {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String title;
    @SerializedName("programmes")
    private List<EpgProgramModel> mEpgProgramModel;

    @SerializedName("image")
    private String image;

    public List<EpgProgramModel> getProgrammes() {
        return mEpgProgramModel;
    }

    public List<ContentValues> toProgrammeValues() {
        List<ContentValues> values = new ArrayList<ContentValues>();
        // One formatter is built per call and handed to every programme, so all start and stop
        // strings are parsed with the same pattern: fourteen date-time digits, a space, then a
        // zone offset.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss ZZZZ");
        for (EpgProgramModel programme : mEpgProgramModel) {
            values.add(programme.toContentValues(id, title, sdf));
        }
        return values;
    }

    public ContentValues toChannelValues(int position) {
        ContentValues values = new ContentValues();
        values.put(BaseColumns._ID, id);
        values.put("name", title);
        values.put("index_in_list", position);
        values.put("logo", image);
        return values;
    }

}
