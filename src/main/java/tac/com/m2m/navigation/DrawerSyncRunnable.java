/*
 * Brings the fragment's drawer toggle indicator in line with the drawer's open state; the drawer
 * layout runs it later through post.
 */
package tac.com.m2m.navigation;

class DrawerSyncRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerSyncRunnable(NavigationDrawerFragment navigationDrawerFragment) {
        fragment = navigationDrawerFragment;
    }

    @Override public void run() {
        fragment.drawerToggle.syncState();
    }
}
