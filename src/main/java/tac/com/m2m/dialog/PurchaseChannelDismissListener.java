/*
 * Dismisses the purchase-channel fragment's underlying dialog on click, without starting a
 * purchase or changing the progress overlay.
 */
package tac.com.m2m.dialog;

import android.view.View;

class PurchaseChannelDismissListener implements View.OnClickListener {

    final PurchaseChannelDialog dialog;

    PurchaseChannelDismissListener(PurchaseChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.getDialog()
                .dismiss();
    }
}
