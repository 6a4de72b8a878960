package tac.com.m2m.loader;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Base loader that keeps the last delivered result and hands it back on restart, so a restarted
 * loader can show data before any reload finishes.
 */
public abstract class GeneralLoader<T> extends AsyncTaskLoader<T> {

    private T mItems;

    public GeneralLoader(Context context) {
        super(context);
    }


    /* Runs on the UI thread */
    @Override
    public void deliverResult(T items) {
        if (isReset()) {
            // An async query came in while the loader is reset
            if (items != null) {
                onReleaseResources(items);
            }
            return;
        }
        T oldItems = mItems;
        mItems = items;
        if (isStarted()) {

            super.deliverResult(items);
        }

        if (oldItems != null && oldItems != items) {
            onReleaseResources(oldItems);
        }
    }

    /**
     * Starts an asynchronous load of the data. When the result is ready the callbacks
     * will be called on the UI thread. If a previous load has been completed and is still valid
     * the result may be passed to the callbacks immediately.
     * <p/>
     * Must be called from the UI thread
     */
    @Override
    protected void onStartLoading() {
        // A kept result is delivered at once, before deciding whether to reload.
        if (mItems != null) {
            deliverResult(mItems);
        }
        // A reload runs only when content changed since the last start or nothing has been kept
        // yet.
        if (takeContentChanged() || mItems == null) {
            // Something has changed or we have no data,
            // so kick off loading it
            forceLoad();
        }
    }

    /**
     * Must be called from the UI thread
     */
    @Override
    protected void onReset() {
        super.onReset();
        // Ensure the loader is stopped
        onStopLoading();
    }

    @Override
    public void onCanceled(T items) {
        super.onCanceled(items);
        onReleaseResources(items);
    }

    /**
     * Must be called from the UI thread
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Hook called with each replaced result, each result arriving after a reset and each
     * cancelled result; empty here, so subclasses without resources need not override it.
     */
    protected void onReleaseResources(T items) {
        //This method is not obligatory
        //Child classes should release their specific resources (if any)
    }
}
