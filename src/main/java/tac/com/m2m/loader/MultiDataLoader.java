package tac.com.m2m.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;

/**
 * Loader that keeps the cursor from its latest load open while its data is in use, and reloads
 * whenever that cursor reports a content change.
 */
public abstract class MultiDataLoader<T> extends GeneralLoader<T> {

	private Loader<T>.ForceLoadContentObserver mObserver;

	private Cursor mCursor;

	public MultiDataLoader(Context context) {
		super(context);
		mObserver = new ForceLoadContentObserver();
	}

	/* Runs on a worker thread */
	protected abstract Cursor loadCursor();

	/* Runs on a worker thread */
	protected abstract T processData(Cursor dataCursor);

	@Override
	public T loadInBackground() {
		// Closes the previous load's cursor before it is replaced, so at most one cursor stays
		// open.
		// under the loader lock, so that onAbandon finds the cursor with its observer registered
		synchronized (this) {
			closeOldCursor();
			mCursor = loadCursor();
			listenCursorChanges();
		}
		return processData(mCursor);
	}

	protected void closeOldCursor() {
		if (mCursor != null && !mCursor.isClosed()) {
			mCursor.close();
		}
	}

	private void listenCursorChanges() {
		if (mCursor != null) {
			try {
				// Observed before its window is filled, so that a change made after the fill
				// (the channel list arriving during a load) still forces a reload
				mCursor.registerContentObserver(mObserver);
				mCursor.getCount();
			} catch (RuntimeException ex) {
				// If counting or registering fails, the new cursor is closed before rethrowing so
				// it is not left open.
				mCursor.close();
				throw ex;
			}
		}
	}

	@Override
	protected void onAbandon() {
		synchronized (this) {
			if (mCursor != null && !mCursor.isClosed()) {
				mCursor.unregisterContentObserver(mObserver);
				mCursor.close();
			}
		}
		super.onAbandon();
	}
}
