/*
 * The host activity gets drawer slide offsets and picked menu positions.
 */
package tac.com.m2m.navigation;

public interface NavigationDrawerCallbacks {
    void onDrawerSlide(float offset);

    void onDrawerItemSelected(int position);
}
