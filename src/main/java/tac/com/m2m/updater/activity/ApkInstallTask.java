/*
 * Downloads an update APK in the background and installs it while a non-cancelable progress dialog
 * is shown. doInBackground saves the file to the app-private updates directory and tries a silent
 * pm install through a sdmc_root shell, then through su. Only if both fail does it open the system
 * package installer. onPostExecute shows a toast only when the download failed, dismisses the
 * dialog and always finishes the hosting activity.
 */
package tac.com.m2m.updater.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.tac.m2m.tv.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ApkInstallTask extends AsyncTask<Void, Void, Boolean> {

    private String url;
    /**
     * Must be an Activity, because onPostExecute casts it in order to finish it.
     */
    private Context context;
    private ProgressDialog progressDialog;

    public ApkInstallTask(final String url, final Context context) {
        this.url = url;
        this.context = context;

        progressDialog = new ProgressDialog(context);
    }

    @Override protected void onPreExecute() {
        progressDialog.setMessage(context.getString(R.string.installing_app));
        // The user cannot dismiss the dialog while the download and install run. onPostExecute is
        // the only place that closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override protected Boolean doInBackground(final Void... params) {
        //download and show
        Log.d(UpdateDialogActivity.TAG, "loadApk start");
        Uri apkURI = downloadApk(url);
        Log.d(UpdateDialogActivity.TAG, "loadApk end");


        // A null URI means the download failed. Returning false makes onPostExecute show the
        // cannot_load toast.
        if (apkURI == null) {
            return false;
        }

        // Once the download succeeded, true is returned whichever path installs it, even after
        // falling back to the installer screen, whose outcome is not known here.
        if (!installViaShell(apkURI, "sdmc_root")) {
            if (!installViaShell(apkURI, "su")) {
                openInstaller(apkURI);
            }
        }

        return true;
    }

    @Override protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (!result) {
            Toast.makeText(context, R.string.cannot_load, Toast.LENGTH_SHORT).show();
        }
        if (progressDialog.isShowing()) progressDialog.dismiss();
        Log.d(UpdateDialogActivity.TAG, "onPostExecute finished");
        ((Activity) context).finish();
    }

    /**
     * Starts rootCommand as a process, writes "pm install -r" plus the file path to its stdin,
     * then "exit", and waits for it to end. Only exit code 255 counts as failure. An IOException,
     * for example when the command cannot be started, or an interrupt also gives false. The
     * downloaded file is deleted only on success.
     */
    private boolean installViaShell(final Uri data, final String rootCommand) {
        Process process;
        DataOutputStream os = null;
        Log.d(UpdateDialogActivity.TAG, "installApkViaTerminal " + rootCommand);
        boolean result = true;
        try {
            //the data object is an Uri file path or location for an apk
            process = Runtime.getRuntime().exec(new String[] {rootCommand});
            os = new DataOutputStream(process.getOutputStream());
            Log.d(UpdateDialogActivity.TAG, "installApkViaTerminal " + data.getPath());
            // -r replaces the installed app and keeps its data.
            String command = "pm install -r " + data.getPath();
            os.writeBytes(command + "\n");
            // Without exit the shell would keep reading input and waitFor would not return.
            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
            if (process.exitValue() != 255) {
                Log.d(UpdateDialogActivity.TAG, "installApkViaTerminal success");
            } else {
                Log.d(UpdateDialogActivity.TAG, "installApkViaTerminal fail");
                result = false;
            }
        } catch (IOException e) {
            Log.d(UpdateDialogActivity.TAG, "installApkViaTerminal IOException");
            Log.e("Error", e.toString(), e);
            result = false;
        } catch (InterruptedException e) {
            Log.d(UpdateDialogActivity.TAG, "installApkViaTerminal InterruptedException");
            Log.e("Error", e.toString(), e);
            result = false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.d(UpdateDialogActivity.TAG, "installApkViaTerminal final IOException");
                    Log.e(UpdateDialogActivity.TAG, e.toString(), e);
                }
            }

            // on failure the file is kept for the next install attempt
            if (result) {
                try {
                    // new File throws NullPointerException when getPath() returns null, which is
                    // caught below.
                    new File(data.getPath()).delete();
                } catch (NullPointerException npe) {
                    Log.e(UpdateDialogActivity.TAG, "DATA = finally delete " + npe.toString(), npe);
                }
            }
        }
        return result;
    }

    /**
     * Last fallback. The install result is not reported back here.
     */
    private void openInstaller(final Uri data) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(new File(data.getPath())),
                                     "application/vnd.android.package-archive");
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    /**
     * Streams the URL in 1 KB chunks into a new file named from the current time in milliseconds
     * plus ".apk", and returns its file URI. Returns null when the URL is malformed or any read or
     * write fails.
     */
    private Uri downloadApk(final String apkUrl) {

        try (InputStream input = new URL(apkUrl).openStream();
             DataInputStream is = new DataInputStream(input)) {
            int count;

            byte[] buffer = new byte[1024];

            // app-private, so no other app can change the package before it is installed
            File targetFile = new File(context.getDir("updates", Context.MODE_PRIVATE),
                                       System.currentTimeMillis() + ".apk");
            targetFile.getParentFile().mkdirs();
            targetFile.createNewFile();

            try (FileOutputStream fos = new FileOutputStream(targetFile)) {
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
            }
            // the package installer, when no root shell installs it, reads it as another user
            targetFile.setReadable(true, false);


            return Uri.fromFile(targetFile);
        } catch (MalformedURLException e) {
            Log.d(UpdateDialogActivity.TAG, "loadApk error MalformedURLException");
            Log.e(UpdateDialogActivity.TAG, e.toString(), e);
        } catch (IOException e) {
            Log.d(UpdateDialogActivity.TAG, "loadApk error IOException ");
            Log.e(UpdateDialogActivity.TAG, e.toString(), e);
        }

        return null;
    }
}
