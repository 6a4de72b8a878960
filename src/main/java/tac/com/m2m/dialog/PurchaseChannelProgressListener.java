/*
 * Shows the purchase-channel progress overlay and then starts the purchase, so the overlay is
 * already visible when purchase() begins.
 */
package tac.com.m2m.dialog;

import android.view.View;

class PurchaseChannelProgressListener implements View.OnClickListener {

    final PurchaseChannelDialog dialog;

    PurchaseChannelProgressListener(PurchaseChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.mProgressRL.setVisibility(View.VISIBLE);
        dialog.purchase();
    }
}
