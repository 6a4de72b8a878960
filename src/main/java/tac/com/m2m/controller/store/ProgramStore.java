/*
 * Turns a Gson-parsed list of program entries into ContentValues rows and bulk-inserts them
 * through the content resolver at RecommendedTable.updateUri; clear deletes everything at
 * RecommendedTable.uri. Both calls go through the App singleton's resolver.
 */
package tac.com.m2m.controller.store;

import android.content.ContentValues;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import tac.com.m2m.App;
import tac.com.m2m.db.tables.RecommendedTable;

public class ProgramStore {


    /**
     * Reads the "info" map of every entry and stores its id, name, image,
     * description and href as a row.
     *
     * @param value list of maps, each holding an "info" map
     */
    public void save(Object value) {

        // An unchecked cast; a value that is not an ArrayList throws ClassCastException before
        // anything is written.
        ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) value;
        ArrayList<ContentValues> rows = new ArrayList<>();


        LinkedTreeMap info;

        for (int i = 0; i < list.size(); i++) {

            info = (LinkedTreeMap) list.get(i).get("info");

            // Entries without an "info" map are skipped, so an all-skipped or empty list still
            // calls bulkInsert with an empty array.
            if (info == null)
                continue;

            // Gson parses JSON numbers as Double, hence the double unbox before narrowing; 7.0
            // becomes 7, and a missing id throws NullPointerException.
            int id = (int) (double) info.get("id");
            String name = (String) info.get("name");
            String image = (String) info.get("image");
            String description = (String) info.get("description");
            String url = (String) info.get("href");

            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("title", name);
            values.put("logo", image);
            values.put("url", url);
            values.put("description", description);
            rows.add(values);

        }
        // All rows go in a single bulkInsert call, after the loop finishes.
        App.getInstance().getContentResolver().bulkInsert(RecommendedTable.updateUri, rows.toArray(new ContentValues[rows.size()]));

    }


    public void clear() {
        App.getInstance().getContentResolver().delete(RecommendedTable.uri, null, null);
    }

}
