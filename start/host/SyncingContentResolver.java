/*
 * Makes requestSync under Robolectric run the app's SyncService. The request is recorded, a
 * main-looper message binds the service, and the sync itself runs on the single SYNCS thread.
 * awaitSyncs lets a test block until every sync queued so far has finished, while the main looper
 * keeps running. Each queued sync remembers the Application it was requested in and gives up once
 * that Application has been replaced, so a sync left over from a finished test does nothing in the
 * next test.
 */
package host;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tac.com.m2m.sync.SyncService;

/**
 * The host's part (Robolectric stands in for Android here): Android's sync manager runs a requested
 * sync through the sync adapter service that the manifest declares; Robolectric's only records the
 * request, so this shadow binds the app's SyncService and starts the sync, as the system would.
 * {@link #awaitSyncs} waits for the ones requested so far.
 */
@Implements(ContentResolver.class)
public class SyncingContentResolver extends ShadowContentResolver {

    /** One sync at a time, in the order requested, as the system's sync manager runs them. */
    private static final ExecutorService SYNCS = Executors.newSingleThreadExecutor();

    @Implementation
    protected static void requestSync(final Account account, final String authority, final Bundle extras) {
        ShadowContentResolver.requestSync(account, authority, extras);
        // A request without an account is only recorded, because no adapter call can be made for
        // it.
        if (account == null) {
            return;
        }
        // a test is a process: the syncs that one asked for end with it
        final Application process = RuntimeEnvironment.getApplication();
        // the system binds the service later, in a message of the main thread, not inside the caller
        new Handler(Looper.getMainLooper()).post(() -> {
            SyncService service = Robolectric.setupService(SyncService.class);
            ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
            SYNCS.execute(() -> sync(process, adapter, authority, account, extras));
        });
    }

    private static void sync(Application process, ISyncAdapter adapter, String authority, Account account, Bundle extras) {
        try {
            // A new test brings a new Application, so a sync queued by an earlier test stops here
            // without calling the adapter.
            if (process != RuntimeEnvironment.getApplication()) {
                return;
            }
            // The adapter starts only a sync that the system asks for (Binder caller SYSTEM_UID).
            ShadowBinder.setCallingIdentityForCurrentThread(
                    ShadowBinder.CallingIdentity.newBuilder().setUid(Process.SYSTEM_UID).build());
            // The adapter reports a sync finished just before it forgets its thread, so the next one
            // may be refused as already in progress: the system's sync manager then runs it again.
            final AtomicBoolean again = new AtomicBoolean(true);
            while (again.getAndSet(false)) {
                final CountDownLatch done = new CountDownLatch(1);
                adapter.startSync(new ISyncContext.Stub() {
                    @Override public void sendHeartbeat() { }
                    @Override public void onFinished(SyncResult result) {
                        again.set(result.syncAlreadyInProgress);
                        done.countDown();
                    }
                }, authority, account, extras);
                // The latch is polled every 100 ms so that a sync whose test has ended is
                // abandoned instead of blocking the thread for later tests.
                while (!done.await(100, TimeUnit.MILLISECONDS)) {
                    if (process != RuntimeEnvironment.getApplication()) {
                        return;
                    }
                }
                if (again.get()) {
                    // A short pause before retrying gives the adapter time to finish forgetting
                    // its previous thread.
                    Thread.sleep(20);
                }
            }
        } catch (RemoteException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the last requested sync has finished, running the main looper meanwhile (a sync
     * that starts an activity waits for the main thread).
     */
    public static void awaitSyncs(long seconds) throws Exception {
        // Running the main looper first executes the posted bind messages, so every sync requested
        // so far is on the executor before the marker task.
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the syncs asked for so far are queued
        // An empty marker task: with one thread working in FIFO order, it is done only after every
        // sync queued before it.
        Future<?> done = SYNCS.submit(() -> { });
        Host.waitFor(done::isDone, seconds * 1000);
        // With a zero wait this throws a TimeoutException while the marker is still pending, so a
        // wait that timed out fails the caller.
        done.get(0, TimeUnit.SECONDS);
    }
}
