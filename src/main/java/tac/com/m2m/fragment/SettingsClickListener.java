/*
 * Handles a click for the login fragment by opening the settings screen from the activity that
 * currently hosts that fragment.
 */
package tac.com.m2m.fragment;

import android.view.View;

import tac.com.m2m.activity.SettingsActivity;

class SettingsClickListener implements View.OnClickListener {

    final TvLoginFragment fragment;

    SettingsClickListener(TvLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.start(fragment.getActivity());
    }
}
