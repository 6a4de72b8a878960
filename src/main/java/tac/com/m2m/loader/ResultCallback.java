/*
 * Receives a loader's finished data, or notice that the loader was reset.
 */
package tac.com.m2m.loader;

public interface ResultCallback<T> {

	void onLoaded(T data);

	void onReset();

}
