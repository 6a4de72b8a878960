/*
 * Offers one channel for purchase and shows the outcome in the same dialog. createContentView
 * reads the ChannelInfoModel from the arguments, binds the views with ButterKnife and wires the
 * buy and cancel buttons. purchase sends a buyStreams request with the session token. While the
 * fragment is started, a PurchaseReceiver listens for local "buy_success" and "buy_fail"
 * broadcasts and switches this dialog to the thank-you layout on success.
 */
package tac.com.m2m.dialog;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.purchase.BuyCallback;
import tac.com.m2m.model.retrofit.ChannelInfoModel;
import tac.com.m2m.view.MyriadProTextView;

/**
 * Purchase channel dialog.
 */
public class PurchaseChannelDialog extends BaseDialog {

    public static final String tagName = PurchaseChannelDialog.class.getName();

    /**
     * Starts at PURCHASE; showThankYou switches it to THANK_FOR_PURCHASE.
     */
    private PurchaseState state = PurchaseState.PURCHASE;

    @InjectView(R.id.btn_channel_cancel)
    protected Button mCancel;

    @InjectView(R.id.btn_channel_buy)
    protected Button mBuy;

    @InjectView(R.id.channel_thank_for_purchase)
    protected MyriadProTextView mThankForPurchase;

    @InjectView(R.id.channel_description)
    protected MyriadProTextView mChannelDescription;

    @InjectView(R.id.tv_channel_name)
    protected MyriadProTextView mChannelName;

    @InjectView(R.id.tv_channel_price)
    protected TextView mChannelPrice;

    @InjectView(R.id.iv_channel_name)
    protected ImageView mChannelIcon;

    @InjectView(R.id.channel_data)
    protected LinearLayout mChannelDataLL;

    @InjectView(R.id.rl_yes_layout)
    protected RelativeLayout mYesLayout;

    @InjectView(R.id.progress)
    protected RelativeLayout mProgressRL;

    private ChannelInfoModel channel;

    private BroadcastReceiver receiver;

    @Override
    protected View createContentView() {

        // The channel model is a Parcelable stored under the key "channel_id". It must be present,
        // because bindChannel and purchase read it without a null check.
        channel = getArguments().getParcelable("channel_id");

        View v  = getActivity().getLayoutInflater().inflate(R.layout.dialog_purchase_channel, null);

        // Must be created before onStart registers it; registerPurchaseReceiver needs it not null.
        receiver = new PurchaseReceiver(this);

        // Binding must come before bindButtons and bindChannel, which use the injected fields.
        ButterKnife.inject(this, v);

        bindButtons();

        bindChannel();

        return v;
    }

    private void registerPurchaseReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("buy_success");
        intentFilter.addAction("buy_fail");
        // Registers with the app-local broadcast manager, so only broadcasts sent through
        // LocalBroadcastManager in this process reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    private void unregisterPurchaseReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps the calls paired, so results arriving
        // while the dialog is stopped are not delivered to it.
        registerPurchaseReceiver();
    }

    @Override
    public void onStop() {
        unregisterPurchaseReceiver();
        super.onStop();
    }

    private void bindChannel() {
        String description = channel.getDescription();
        // Without a description the text view keeps its layout text and gets no scrolling.
        if (channel.getDescription() != null) {
            mChannelDescription.setText(description);
            mChannelDescription.setMovementMethod(new ScrollingMovementMethod());
        }
        mChannelName.setText(channel.getName());
        // The price goes after a currency sign and a space, exactly as getPrice returns it, with
        // no formatting.
        mChannelPrice.setText("\u20ac " + channel.getPrice());

        // useDevServer picks which of two asset hosts serves the channel image, and the image name
        // is appended to the chosen base path.
        String avatarUrl = (App.useDevServer ? "https://api.dev.channelhost.example/assets/images/channels/"
                : "https://api.channelhost.example/assets/images/channels/") + channel.getImage();
        App.getImageLoader().displayImage(avatarUrl, mChannelIcon);
    }

    final void showThankYou() {
        // Turns the cancel button into an OK button and hides the buy row, channel data and
        // description, leaving the thank-you text. INVISIBLE keeps their space in the layout; GONE
        // does not.
        state = PurchaseState.THANK_FOR_PURCHASE;
        mCancel.setText(R.string.ok);
        mThankForPurchase.setVisibility(View.VISIBLE);
        mYesLayout.setVisibility(View.GONE);
        mChannelDataLL.setVisibility(View.INVISIBLE);
        mChannelDescription.setVisibility(View.INVISIBLE);
    }
    private void bindButtons() {
        // The buy click goes to PurchaseChannelProgressListener and the cancel click to
        // PurchaseChannelDismissListener, each holding this dialog.
        mBuy.setOnClickListener(new PurchaseChannelProgressListener(this));
        mCancel.setOnClickListener(new PurchaseChannelDismissListener(this));
    }

    final void purchase() {
        // buyStreams takes an array, here holding one channel id; the result is handled by
        // BuyCallback, not returned here.
        int[] ids = {channel.getChannelId()};
        App.getApi().buyStreams(App.getSession().getToken(), ids, new BuyCallback());
    }
}
