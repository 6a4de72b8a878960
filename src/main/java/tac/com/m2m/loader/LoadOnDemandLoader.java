package tac.com.m2m.loader;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.model.OnDemandItem;

/**
 * Loader for on-demand items; each load returns a new list, so callers never receive null from it.
 */
public class LoadOnDemandLoader extends GeneralListLoader<OnDemandItem> implements ArgumentsAware {
    public LoadOnDemandLoader(Context context) {
        super(context);
    }

    /**
     * This is where the bulk of our work is done.  This function is
     * called in a background thread and should generate a new set of
     * data to be published by the loader.
     */
    @Override
    public List<OnDemandItem> loadInBackground() {
        List<OnDemandItem> entries = new ArrayList<>();

        return entries;
    }

    @Override
    public void setArguments(Bundle bundle) {
    }
}
