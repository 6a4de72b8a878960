/*
 * Shows the dialog's progress overlay and then starts the stream purchase; BuyStreamResultReceiver
 * hides the overlay again when a result broadcast arrives.
 */
package tac.com.m2m.dialog;

import android.view.View;

class BuyStreamProgressClickListener implements View.OnClickListener {

    final BuyStreamDialog dialog;

    BuyStreamProgressClickListener(BuyStreamDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        dialog.mProgressRL.setVisibility(View.VISIBLE);
        dialog.purchaseStream();
    }
}
