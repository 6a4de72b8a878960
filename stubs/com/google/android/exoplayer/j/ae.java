package com.google.android.exoplayer.j;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the player library's utilities (obfuscated name ae): a = the platform SDK level;
 * a(context, name) = a user agent "name/versionName (Android release)".
 */
public final class ae {

    public static final int a = Build.VERSION.SDK_INT;

    private ae() {
    }

    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // Unlike the library's user agent, this one has no "Linux;" before Android and no trailing
        // library name and version.
        return applicationName + "/" + versionName + " (Android " + Build.VERSION.RELEASE + ")";
    }
}
