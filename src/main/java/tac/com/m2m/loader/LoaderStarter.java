package tac.com.m2m.loader;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import java.util.List;

/**
 * Starts or restarts loaders on the activity's support LoaderManager; the loader is built by
 * reflection from its class.
 */
public class LoaderStarter {

	static final String TAG = LoaderStarter.class.getSimpleName();

	/**
	 * 
	 * @param activity
	 *            The calling activity
	 * @param loaderId
	 *            Id of the loader that should be (re)started
	 * @param loaderClass
	 *            The class for the Loader
	 * @param callback
	 *            The callback that will receive the data when the load has
	 *            finished
	 * @return The LoaderCallback created
	 */
	public static <D, T extends List<D>> LoaderManager.LoaderCallbacks startListLoader(FragmentActivity activity, int loaderId,
			Class<? extends Loader<T>> loaderClass, ResultCallback<T> callback,
			Bundle args) {

		// Only narrows the result type to a list; it behaves exactly like startLoader.
		return startLoader(activity, loaderId, loaderClass, callback, args);
	}

	/**
	 * 
	 * @param activity
	 *            The calling activity
	 * @param loaderId
	 *            Id of the loader that should be (re)started
	 * @param loaderClass
	 *            The class for the Loader
	 * @param callback
	 *            The callback that will receive the data when the load has
	 *            finished
	 * @return The LoaderCallback created
	 */
	public static <D> LoaderManager.LoaderCallbacks startLoader(FragmentActivity activity, int loaderId,
			Class<? extends Loader<D>> loaderClass, ResultCallback<D> callback,
			Bundle args) {

		// Stays null when activity is null, so callers get null back and no loader is started.
		LoaderManager.LoaderCallbacks loaderCallback = null;
		if (activity != null) {
			LoaderManager loaderManager = activity
					.getSupportLoaderManager();
			loaderCallback = new ReflectiveLoaderCallbacks(loaderClass, activity, callback);
			// restartLoader drops any existing loader with this id, so each call begins a fresh
			// load with the new args.
			loaderManager.restartLoader(loaderId, args, loaderCallback);
		}
		return loaderCallback;
	}

}
