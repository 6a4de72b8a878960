/*
 * Sets the device clock on a background thread. It starts the sdmc_root executable and writes a
 * date -s command, followed by exit, to its standard input. An exit value of 255 is logged as
 * failure and any other value as success. Whatever the outcome, if a Handler was given, a
 * DateChangedNotifier is posted so the DateChangedListener runs on the handler's thread. In that
 * case setCallback must be called before start.
 */
package tac.com.m2m.helper;

import android.os.Handler;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class SystemTimeThread extends Thread {
    /**
     * Package-visible so DateChangedNotifier can call it.
     */
    DateChangedListener callback;
    private Handler handler;
    private String date;
    static final String TAG = SystemTimeThread.class.getSimpleName();


    public SystemTimeThread(String date, Handler handler) {
        this.handler = handler;
        this.date = date;
    }

    public void setCallback(DateChangedListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"sdmc_root"});
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("date -s " + date + "\n");
            os.writeBytes("exit\n");
            os.flush();
            // Waits for the process to end so that exitValue can be read.
            process.waitFor();
            if (process.exitValue() != 255) {
                Log.d(TAG, "Time set success");
            } else {
                Log.d(TAG, "Time set failed");
            }
        } catch (IOException e) {
            Log.e(TAG, "Time set failed", e);
        } catch (InterruptedException e) {
            Log.e(TAG, "Time set failed", e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e(TAG, "Time set failed", e);
                }
            }
            if (handler != null) {
                handler.post(new DateChangedNotifier(this));
            }
        }
    }
}
