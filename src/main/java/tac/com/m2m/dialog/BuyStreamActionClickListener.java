/*
 * Reports the buy-stream dialog's action button to its listener: false once the dialog is in the
 * thank-you state, true in any other state such as PURCHASE.
 */
package tac.com.m2m.dialog;

import android.view.View;

class BuyStreamActionClickListener implements View.OnClickListener {

    final BuyStreamDialog dialog;

    BuyStreamActionClickListener(BuyStreamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (dialog.state) {
            case THANK_FOR_PURCHASE:
                dialog.listener.onResult(false);
                break;
            default:
                dialog.listener.onResult(true);
                break;
        }
    }
}
