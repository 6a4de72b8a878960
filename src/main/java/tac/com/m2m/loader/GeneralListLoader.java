/*
 * Narrows the general loader to loaders whose result is a list of items.
 */
package tac.com.m2m.loader;

import android.content.Context;

import java.util.List;

public abstract class GeneralListLoader<T> extends GeneralLoader<List<T>> {

    public GeneralListLoader(Context context) {
        super(context);
    }

}
