/*
 * Answers Settings.Secure reads from Robolectric's stored settings, and substitutes a fixed value
 * only for ANDROID_ID when none is stored.
 */
package host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/**
 * The host's part (Robolectric stands in for the device here): a device has an ANDROID_ID from its
 * first boot; Robolectric's settings have none, so this shadow answers a fixed one when none is set.
 */
@Implements(Settings.Secure.class)
public class DeviceSettings extends ShadowSettings.ShadowSecure {

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // A value stored for ANDROID_ID is returned unchanged, and every other name passes through
        // even when its value is null.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "0123456789abcdef" : value;
    }
}
