/*
 * Base for Listable sources that keeps a DataSetObservable of observers. Subclasses call
 * notifyDataChanged after changing their data, which runs onChanged on each registered observer.
 */
package tac.com.m2m.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class ObservableAdapter<T> implements Listable<T> {

    private final DataSetObservable observable = new DataSetObservable();

    public void registerObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }


    public void notifyDataChanged() {
        observable.notifyChanged();
    }
}
