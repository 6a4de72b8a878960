/*
 * Answers false for the framework flag config_defaultInTouchMode and passes every other boolean id
 * to the real Resources code.
 */
package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part (Robolectric stands in for the box here): a TV device's config starts out of
 * touch mode (config_defaultInTouchMode false), and a view that is not yet in a window asks that
 * config, so a layout's requestFocus takes while it is inflated. Robolectric's windows are out of
 * touch mode, but its framework config carries the phone's true; this shadow answers the TV's.
 */
@Implements(Resources.class)
public class TvTouchMode extends ShadowResources {

    @RealObject
    private Resources resources;

    @Implementation
    protected boolean getBoolean(int id) {
        // The flag's id is looked up by name on each call. For that id the && stops here, so the
        // real lookup runs only for other ids.
        return id != Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android")
                && reflector(ResourcesReflector.class, resources).getBoolean(id);
    }

    @ForType(Resources.class)
    interface ResourcesReflector {
        @Direct
        boolean getBoolean(int id);
    }
}
