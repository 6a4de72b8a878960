/*
 * A one-off cleanup that deletes a preinstalled system package and its data through a root shell,
 * then bumps the stored last-version counter. migrate reads the counter from AppPreferences,
 * removeMetroUi issues three shell commands one by one through runRootCommand, and markMigrated
 * records progress. Shell failures are only logged, so the counter advances even if removal
 * failed.
 */
package tac.com.m2m.controller;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

import c.a.a.a.e_2;

import tac.com.m2m.App;
import tac.com.m2m.util.AppPreferences;

public class MetroUiMigration {

    public static final String TAG = MetroUiMigration.class.getName();

    public void migrate(){

        // Nothing runs, not even the version check, unless e_2.a() returns true.
        if (!e_2.a()) {
            return;
        }

        AppPreferences appPreferences = new AppPreferences(App.getInstance());
        int lastVersion = appPreferences.getLastVersion();

        Log.d(TAG, "migrate start");

        // Only stored versions -1 and 0 trigger removal; any other value leaves the device
        // untouched.
        switch (lastVersion){
            case -1:
            case 0:

                removeMetroUi();
                markMigrated(appPreferences, lastVersion);

                break;
        }

    }

    private void markMigrated(AppPreferences appPreferences, int oldLastVersion) {

        // The counter moves up by one, so -1 becomes 0 and the next call to migrate removes the
        // package again before storing 1.
        int newVersion = oldLastVersion + 1;
        appPreferences.setLastVersion(newVersion);

    }

    private void removeMetroUi() {

        try {
            // Each command gets its own root process; if one throws, the later commands are
            // skipped.
            runRootCommand("rm /system/priv-app/MetroUI.apk\n");
            runRootCommand("rm -rf /data/data/com.sdmc.MetroUI\n");
            runRootCommand("pm uninstall com.sdmc.MetroUI\n");
        } catch (IOException e) {
            Log.d(TAG,"migrate ioe " + e.toString());
            Log.e("Error", e.toString(), e);
        }catch (InterruptedException e) {
            Log.d(TAG,"migrate ine " + e.toString());
            Log.e("Error", e.toString(), e);
        }
    }

    private void runRootCommand(String command) throws IOException, InterruptedException {

        Log.d(TAG, "migrate comand = " + command);

        DataOutputStream os = null;
        Process process = null;

        try {
            process = Runtime.getRuntime().exec(new String[]{"sdmc_root"});
            os = new DataOutputStream(process.getOutputStream());

            // The command already ends in a newline, so the shell receives an extra empty line,
            // which is harmless.
            os.writeBytes(command + "\n");

            Log.d(TAG, "migrate close terminal");
            // The shell only ends after "exit", and waitFor below would block until it does.
            os.writeBytes("exit\n");
            os.flush();

            process.waitFor();
            // Exit code 255 is logged as failure but raises nothing, so callers cannot tell
            // success from failure.
            if (process.exitValue() != 255)
                Log.d(TAG,"migrate ev success");
            else
                Log.d(TAG,"migrate ev fail");
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.d(TAG, e.toString(), e);
                }
            }
            if (process != null) {
                // closes its output and error streams too
                process.destroy();
            }
        }

    }
}
