/*
 * Shows a stream purchase confirmation and follows the purchase result. Building the content view
 * binds the views, creates a BuyStreamResultReceiver holding this dialog and attaches listeners to
 * the buy and cancel buttons. The receiver listens for the buy_stream_success and buy_stream_fail
 * local broadcasts only between onStart and onStop. purchaseStream sends the request through App's
 * API, and showThankForPurchase switches the state and the visible views.
 */
package tac.com.m2m.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.listener.BooleanListener;
import tac.com.m2m.purchase.BuyStreamCallback;
import tac.com.m2m.view.MyriadProTextView;

public class BuyStreamDialog extends BaseDialog {

    @InjectView(R.id.btn_channel_cancel)
    protected Button mCancel;
    @InjectView(R.id.btn_channel_buy)
    protected Button mBuy;
    @InjectView(R.id.channel_thank_for_purchase)
    protected MyriadProTextView mThankForPurchase;
    @InjectView(R.id.channel_description)
    protected MyriadProTextView mChannelDescription;
    @InjectView(R.id.rl_yes_layout)
    protected RelativeLayout mYesLayout;
    @InjectView(R.id.progress)
    protected RelativeLayout mProgressRL;
    private BroadcastReceiver receiver;
    /**
     * Starts as PURCHASE; inside this class only showThankForPurchase changes it, to
     * THANK_FOR_PURCHASE.
     */
    BuyStreamState state = BuyStreamState.PURCHASE;
    BooleanListener listener;

    @Override
    protected View createContentView() {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_buy_stream, null);
        ButterKnife.inject(this, contentView);
        // The receiver is created here, before onStart registers it. Pairing registration with
        // onStart and onStop keeps results from reaching a stopped dialog.
        receiver = new BuyStreamResultReceiver(this);
        setupButtons();
        return contentView;
    }

    private void registerResultReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("buy_stream_success");
        filter.addAction("buy_stream_fail");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
                receiver, filter
        );
    }

    private void unregisterResultReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(
                receiver
        );
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BooleanListener) {
            // Set only when the host activity implements BooleanListener; onDetach clears it
            // again.
            listener = (BooleanListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerResultReceiver();
    }

    @Override
    public void onStop() {
        unregisterResultReceiver();
        super.onStop();
    }

    private void setupButtons() {
        mBuy.setOnClickListener(new BuyStreamProgressClickListener(this));
        mCancel.setOnClickListener(new BuyStreamActionClickListener(this));
    }

    final void purchaseStream() {
        // Uses the token the dialog was given.
        App.getApi().buyStream(getArguments().getString("token"), new BuyStreamCallback());
    }

    /**
     * The description becomes INVISIBLE, keeping its space, while the yes layout is removed. The
     * cancel button turns into the OK button and takes focus, so a remote can confirm at once.
     */
    final void showThankForPurchase() {
        state = BuyStreamState.THANK_FOR_PURCHASE;
        mThankForPurchase.setVisibility(View.VISIBLE);
        mYesLayout.setVisibility(View.GONE);
        mChannelDescription.setVisibility(View.INVISIBLE);
        mCancel.setText(R.string.ok);
        mCancel.requestFocus();
    }
}
