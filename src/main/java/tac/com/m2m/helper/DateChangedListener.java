/*
 * Callback run after SystemTimeThread finishes its attempt to set the clock.
 */
package tac.com.m2m.helper;

public interface DateChangedListener {
    void onDateChanged();
}
