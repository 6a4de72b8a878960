package tac.com.m2m.fragment;

import android.view.View;

class PurchaseActionClickListener implements View.OnClickListener {
    final PurchaseStreamFragment fragment;

    PurchaseActionClickListener(PurchaseStreamFragment purchaseStreamFragment) {
        fragment = purchaseStreamFragment;
    }

    @Override
    public void onClick(View v) {
        // THANK_FOR_PURCHASE reports false and every other state reports true.
        switch (fragment.mState) {
            case THANK_FOR_PURCHASE:
                fragment.mCallback.onResult(false);
                break;
            default:
                fragment.mCallback.onResult(true);
                break;
        }
    }
}
