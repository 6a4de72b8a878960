package tac.com.m2m.loader;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load returns a new list, so callers of this loader never receive null; the bundle passed to
 * setArguments is not kept.
 */
public class LoadRecorded extends GeneralListLoader<Object> implements ArgumentsAware {
    public LoadRecorded(Context context) {
        super(context);
    }

    /**
     * This is where the bulk of our work is done.  This function is
     * called in a background thread and should generate a new set of
     * data to be published by the loader.
     */
    @Override
    public List<Object> loadInBackground() {
        List<Object> entries = new ArrayList<>();

        return entries;
    }

    @Override
    public void setArguments(Bundle bundle) {
    }
}
