/*
 * Makes startService under Robolectric actually run the named service. The call is recorded as
 * usual, and for an explicit intent a later main-looper message builds the service, creates it and
 * delivers the intent through its start command.
 */
package host;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part (Robolectric stands in for Android here): Android creates the service that an
 * explicit startService intent names and hands it the intent; Robolectric's only records the
 * request, so this shadow creates and starts the app's service, as the system would.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class StartingServices extends ShadowContextImpl {

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName name = super.startService(service);
        if (service.getComponent() != null) {
            Class<? extends Service> type;
            try {
                // The named class must exist and extend Service; otherwise the call fails at once
                // with an unchecked exception.
                type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // in a later message of the main thread, not inside the caller
            new Handler(Looper.getMainLooper()).post(() -> Robolectric.buildService(type, service).create().startCommand(0, 1));
        }
        return name;
    }
}
