/*
 * Receives the purchase-result broadcasts for the buy-stream dialog and hides its progress overlay
 * for either result. "buy_stream_success" switches the dialog to its thank-you view, while
 * "buy_stream_fail" keeps the dialog as it is and shows an error toast.
 */
package tac.com.m2m.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.util.ToastUtils;

public class BuyStreamResultReceiver extends BroadcastReceiver {

    final BuyStreamDialog dialog;

    public BuyStreamResultReceiver(BuyStreamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored and leaves the overlay as it was.
        if (action.equals("buy_stream_success")) {
            dialog.mProgressRL.setVisibility(View.GONE);
            dialog.showThankForPurchase();
        } else if (action.equals("buy_stream_fail")) {
            dialog.mProgressRL.setVisibility(View.GONE);
            ToastUtils.showToast(dialog.getString(R.string.error_buy_stream));
        }
    }
}
