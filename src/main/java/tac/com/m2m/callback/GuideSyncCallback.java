/*
 * Stores the TV guide from the server in two content provider tables, one for channels and one for
 * their programme schedule. Both success paths clear both tables before inserting, so each sync
 * replaces the whole guide. The untyped response goes through parseGuide, which turns Gson's maps
 * into ContentValues, while saveChannels takes typed ChannelEpgResponse objects and marks its last
 * programme batch through updateUri. A failed request only logs.
 */
package tac.com.m2m.callback;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.App;
import tac.com.m2m.db.tables.ChannelTvGuideScheduleTable;
import tac.com.m2m.db.tables.ChannelTvGuideTable;
import tac.com.m2m.model.retrofit.ChannelEpgResponse;

public class GuideSyncCallback
  implements Callback<Object>
{
  public static final String TAG = GuideSyncCallback.class.getName();

  @Override
  public void success(Object o, Response response)
  {
    Log.d(TAG, "success = ");
    saveGuide(o);
  }

  @Override
  public void failure(RetrofitError error)
  {
    Log.d(TAG, "Errpr = " + error.toString());
  }

  /**
   * Expects Gson's untyped form: a list of maps with JSON numbers as Double.
   */
  public void parseGuide(Object o, ArrayList<ContentValues> channelValues, ArrayList<ContentValues> programmeValues)
  {
    ArrayList channels = (ArrayList)o;
    for (int i = 0; i < channels.size(); i++)
    {
      LinkedTreeMap entry = (LinkedTreeMap)channels.get(i);
      LinkedTreeMap channel = (LinkedTreeMap)entry.get("channel");
      if (channel == null) {
        continue;
      }
      // The id arrives as a Double and is truncated, so 12.0 becomes 12.
      int id = (int)((Double)channel.get("id")).doubleValue();
      String title = (String)channel.get("title");
      String logo = (String)channel.get("image");
      ArrayList programs = (ArrayList)channel.get("programmes");
      for (LinkedTreeMap program : (ArrayList<LinkedTreeMap>)programs) {
        String start = (String)program.get("start");
        String stop = (String)program.get("stop");
        String progTitle = (String)program.get("title");
        String description = (String)program.get("description");

        ContentValues pValues = new ContentValues();
        // Times are a 14-digit timestamp, a space and a zone offset, stored as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss ZZZZ");
        try {
          pValues.put("start", Long.valueOf(sdf.parse(start).getTime()));
          pValues.put("stop", Long.valueOf(sdf.parse(stop).getTime()));
        } catch (ParseException e) {
          // On a parse failure the row is still added, without start or stop.
          Log.d(TAG, e.toString(), e);
        }
        pValues.put("description", description);
        pValues.put("title", progTitle);
        pValues.put("channel_id", Integer.valueOf(id));
        programmeValues.add(pValues);
      }
      // A channel gets a row only if it has programmes. index_in_list keeps its position in the
      // full response, so entries 0 with no channel and 1 with programmes give a single row with
      // index 1.
      if (!programs.isEmpty()) {
        ContentValues values = new ContentValues();
        values.put("_id", Integer.valueOf(id));
        values.put("name", title);
        values.put("index_in_list", Integer.valueOf(i));
        values.put("logo", logo);
        channelValues.add(values);
      }
    }
  }

  public void saveGuide(Object o) {
    ArrayList channelValues = new ArrayList();
    ArrayList programmeValues = new ArrayList();
    parseGuide(o, channelValues, programmeValues);
    ContentResolver resolver = App.getContext().getContentResolver();
    // Old schedule and channel rows are removed before the fresh rows go in, so no stale entries
    // remain.
    resolver.delete(ChannelTvGuideScheduleTable.uri, null, null);
    resolver.delete(ChannelTvGuideTable.uri, null, null);
    resolver.bulkInsert(ChannelTvGuideTable.uri, (ContentValues[])channelValues.toArray(new ContentValues[channelValues.size()]));
    resolver.bulkInsert(ChannelTvGuideScheduleTable.uri, (ContentValues[])programmeValues.toArray(new ContentValues[programmeValues.size()]));
  }

  public void saveChannels(List<ChannelEpgResponse> channels, ContentProviderClient client) {
    ContentResolver resolver = App.getContext().getContentResolver();

    resolver.delete(ChannelTvGuideScheduleTable.uri, null, null);
    resolver.delete(ChannelTvGuideTable.uri, null, null);

    List channelValues = new ArrayList();
    int index = 0;
    for (int i = 0; i < channels.size(); i++) {
      ChannelEpgResponse channel = channels.get(i);
      // Incremented before use, so the first channel gets index 1.
      index++;
      // Every channel gets a row, including one removed below for having no programmes.
      channelValues.add(channel.toChannelValues(index));

      if (channel.getProgrammeCount() == 0) {
        channels.remove(i);
        // Stepping back keeps the loop from skipping the element that shifts into the removed
        // slot.
        i--;
      }
    }
    resolver.bulkInsert(ChannelTvGuideTable.uri, (ContentValues[])channelValues.toArray(new ContentValues[channelValues.size()]));
    int lastIndex = channels.size() - 1;

    for (int i = 0; i < channels.size(); i++) {
      List programmeValues = channels.get(i).toProgrammeValues();
      Uri uri = ChannelTvGuideScheduleTable.uri;
      // Only the last channel's batch goes to updateUri, which notifies the loaders. With no
      // channels left, this branch never runs.
      if (i == lastIndex) {
        uri = ChannelTvGuideScheduleTable.updateUri;
      }
      resolver.bulkInsert(uri, (ContentValues[])programmeValues.toArray(new ContentValues[programmeValues.size()]));
    }
  }
}
