/*
 * Shows or hides the connection error views of the TV fragment as a Runnable, so that the change
 * can be posted to the UI thread. Showing reveals the connect panel, and it sets and reveals the
 * description only when the text is non-empty.
 */
package tac.com.m2m.fragment;

import android.text.TextUtils;
import android.view.View;

class ConnectErrorRunnable implements Runnable {

    final TVFullScreenTVFragmentBase base;
    final boolean visible;
    final String text;

    ConnectErrorRunnable(TVFullScreenTVFragmentBase base, boolean visible, String text) {
        this.base = base;
        this.visible = visible;
        this.text = text;
    }

    @Override
    public void run() {
        if (visible) {
            base.mConnectToServer.setVisibility(View.VISIBLE);
            // For empty text the description keeps whatever text and visibility it already had.
            if (!TextUtils.isEmpty(text)) {
                base.mConnectErrorDescription.setText(text);
                base.mConnectErrorDescription.setVisibility(View.VISIBLE);
            }
        } else {
            base.mConnectToServer.setVisibility(View.GONE);
            base.mConnectErrorDescription.setVisibility(View.GONE);
        }
    }
}
