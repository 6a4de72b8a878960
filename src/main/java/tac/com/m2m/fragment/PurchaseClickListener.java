package tac.com.m2m.fragment;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
    final PurchaseStreamFragment fragment;

    PurchaseClickListener(PurchaseStreamFragment purchaseStreamFragment) {
        fragment = purchaseStreamFragment;
    }

    @Override
    public void onClick(View v) {
        // Shown before the request. PurchaseResultReceiver hides it on success or failure.
        fragment.mProgressRL.setVisibility(View.VISIBLE);
        fragment.purchaseStream();
    }
}
