/*
 * IntentService that runs a factory reset on its worker thread and reports progress to the
 * ResultReceiver passed in the intent extra. It sends 0 before the steps start, 2 if a step
 * throws, and 1 once performReset returns.
 */
package tac.com.m2m.helper;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

public class ResetToFactoryService extends IntentService {

    private ResultReceiver receiver;

    private FactoryResetter resetter;

    public ResetToFactoryService() {
        super(ResetToFactoryService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The receiver must be in the extra, because every sendResult call uses it.
        receiver = intent.getParcelableExtra("ResetToFactoryService.Extra");
        resetter = new FactoryResetter();
        sendResult(0);
        performReset();
        sendResult(1);
    }

    public void performReset() {
        try {
            // The steps run in this order, and an exception skips the remaining steps.
            resetter.clearAppState();
            resetter.clearDeviceName();
            resetter.clearWifiNetworks();
            resetter.clearDatabases();
            resetter.resetClock();
        } catch (Exception e) {
            sendResult(2);
        }
    }

    private void sendResult(int resultCode) {
        receiver.send(resultCode, null);
    }
}
