/*
 * run only calls retryAuthorization; the thread it runs on is that of the Handler it is posted to.
 */
package tac.com.m2m.fragment;

/**
 * Brings DelayedLoadTask's retry from its background thread to the main thread.
 */
class RefreshRunnable implements Runnable {

    final TVFullScreenTVFragmentBase base;

    RefreshRunnable(TVFullScreenTVFragmentBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.retryAuthorization();
    }
}
