/*
 * Callback that receives a single boolean outcome.
 */
package tac.com.m2m.listener;

public interface BooleanListener {
    void onResult(boolean result);
}
