/*
 * Caches the text and logo views of one on-demand row for reuse across bindings.
 */
package tac.com.m2m.adapter;

import android.widget.ImageView;

import tac.com.m2m.view.MyriadProTextView;

class OnDemandViewHolder {
    MyriadProTextView typeText;

    MyriadProTextView nameText;

    MyriadProTextView subscriptionText;

    ImageView logo;
}
