/*
 * Callback for when loading has finished.
 */
package tac.com.m2m.callback;

public abstract interface OnLoadedListener
{
	public abstract void onLoaded();
}
