/*
 * Makes Toast.makeText give a text toast the framework's text view when the app targets API 29 or
 * lower, so getView() finds the message layout as on a device. The resource-id overload resolves
 * its text and then goes through the CharSequence one.
 */
package host;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part (Robolectric stands in for Android here): for an app that targets Android 10 or
 * older, Android gives a text toast the platform's text view (a layout holding the message);
 * Robolectric's gives it none, so this shadow sets that view, as the system would.
 */
@Implements(Toast.class)
public class TextToasts extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Robolectric's own makeText still builds the toast and keeps its text; only the view is
        // added after it.
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.Q) {
            // ToastPresenter is hidden framework API, so it is reached by reflection. It exists
            // only from API 30, so the framework under test must be at least that level.
            toast.setView(ReflectionHelpers.<View>callStaticMethod(
                    ReflectionHelpers.loadClass(Toast.class.getClassLoader(), "android.widget.ToastPresenter"),
                    "getTextToastView", ClassParameter.from(Context.class, context),
                    ClassParameter.from(CharSequence.class, text)));
        }
        return toast;
    }

    @Implementation
    protected static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
