/*
 * Sync service that lazily creates one ContentSyncAdapter in a static field, so every service
 * instance in the process shares it and returns its binder.
 */
package tac.com.m2m.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {

    private static ContentSyncAdapter adapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        if(adapter == null)
            adapter = new ContentSyncAdapter(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return adapter.getSyncAdapterBinder();
    }

}
