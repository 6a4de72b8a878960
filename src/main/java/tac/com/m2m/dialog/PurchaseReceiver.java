/*
 * Receives the purchase result broadcasts for a PurchaseChannelDialog, and both actions hide its
 * progress overlay. "buy_success" switches the dialog to its thank-you layout, "buy_fail" shows an
 * error toast, and any other action is ignored.
 */
package tac.com.m2m.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.util.ToastUtils;

public class PurchaseReceiver extends BroadcastReceiver {

    final PurchaseChannelDialog purchaseDialog;

    public PurchaseReceiver(PurchaseChannelDialog purchaseDialog) {
        this.purchaseDialog = purchaseDialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("buy_success")) {
            purchaseDialog.mProgressRL.setVisibility(View.GONE);
            purchaseDialog.showThankYou();
        } else if (action.equals("buy_fail")) {
            purchaseDialog.mProgressRL.setVisibility(View.GONE);
            ToastUtils.showToast(purchaseDialog.getString(R.string.error_buy_channel));
        }
    }
}
