package tac.com.m2m.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tac.m2m.tv.R;

import tac.com.m2m.util.ToastUtils;

/**
 * Reacts to "buy_stream_success" and "buy_stream_fail" and ignores other actions. Both hide
 * progress.
 */
public class PurchaseResultReceiver extends BroadcastReceiver {
    final PurchaseStreamFragment fragment;

    public PurchaseResultReceiver(PurchaseStreamFragment purchaseStreamFragment) {
        fragment = purchaseStreamFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("buy_stream_success")) {
            fragment.mProgressRL.setVisibility(View.GONE);
            fragment.showThankYou();
        }
        else if (action.equals("buy_stream_fail")) {
            fragment.mProgressRL.setVisibility(View.GONE);
            ToastUtils.showToast(fragment.getString(R.string.error_buy_stream));
        }
    }
}
