/*
 * Builds loaders by reflection for LoaderStarter and passes their results on to a ResultCallback.
 * The loader class needs a public constructor that takes a Context, and the activity is given as
 * that Context. If the loader implements ArgumentsAware and a bundle was supplied, the bundle is
 * handed to it. If any reflection step fails, the error is logged and null is returned in place of
 * a loader.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class ReflectiveLoaderCallbacks implements LoaderManager.LoaderCallbacks {

	final Class loaderClass;
	final FragmentActivity activity;
	final ResultCallback callback;


	ReflectiveLoaderCallbacks(Class loaderClass, FragmentActivity activity, ResultCallback callback) {
		this.loaderClass = loaderClass;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public Loader onCreateLoader(int id, Bundle bundle) {

		Loader loader = null;
		try {
			// Instancia o Loader:
			Constructor constructor = loaderClass.getConstructor(Context.class);
			loader = (Loader) constructor.newInstance(activity);

			// If the loader accepts arguments, the bundle is passed to it
			if (bundle != null && loader instanceof ArgumentsAware) {
				((ArgumentsAware) loader).setArguments(bundle);
			}

		} catch (NoSuchMethodException e) {
			// Each of the four reflective failures is logged with the same message, and loader
			// stays null.
			Log.e(LoaderStarter.TAG, "Loader Constructor not Found", e);
		} catch (InvocationTargetException e) {
			Log.e(LoaderStarter.TAG, "Loader Constructor not Found", e);
		} catch (InstantiationException e) {
			Log.e(LoaderStarter.TAG, "Loader Constructor not Found", e);
		} catch (IllegalAccessException e) {
			Log.e(LoaderStarter.TAG, "Loader Constructor not Found", e);
		}
		return loader;

	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The callbacks are raw-typed, so data reaches the callback without a cast or type check.
		callback.onLoaded(data);
	}

	@Override
	public void onLoaderReset(Loader loader) {
		callback.onReset();
	}

}
