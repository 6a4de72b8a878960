/*
 * Links the action bar drawer toggle to NavigationDrawerFragment. After each open or close it
 * refreshes the activity's options menu. Slide progress goes to the fragment's callbacks. On the
 * first open it stores the learned flag in default shared preferences, and the fragment reads that
 * flag in onCreate.
 */
package tac.com.m2m.navigation;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
                 int openDrawerResId, int closeDrawerResId) {
        super(activity, drawerLayout, openDrawerResId, closeDrawerResId);
        this.fragment = fragment;
    }

    @Override public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        // getActivity is null once the fragment is detached, so the menu refresh runs only while
        // it is added.
        if (fragment.isAdded()) {
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }

    @Override public void onDrawerSlide(View drawerView, float slideOffset) {
        // Skips the base slide handling and only passes the 0 to 1 offset on to the activity.
        fragment.callbacks.onDrawerSlide(slideOffset);
    }

    @Override public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (fragment.isAdded()) {
            // The in-memory flag limits the preference write to the first open.
            if (!fragment.drawerLearned) {
                fragment.drawerLearned = true;
                PreferenceManager.getDefaultSharedPreferences(
                        fragment.getActivity()).edit()
                        .putBoolean("navigation_drawer_learned", true).apply();
            }
            fragment.getActivity().supportInvalidateOptionsMenu();
        }
    }
}
