/*
 * ResultReceiver that forwards each result code and bundle to a ResultListener, on the Handler's
 * thread if one was given. Results that arrive while no listener is set are dropped.
 */
package tac.com.m2m.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class ResetResultReceiver extends ResultReceiver {
    private ResultListener listener;

    public ResetResultReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            listener.onResult(resultCode, resultData);
        }
    }
}
