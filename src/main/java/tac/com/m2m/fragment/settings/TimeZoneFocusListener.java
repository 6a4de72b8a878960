/*
 * Moves focus to the time field whenever the root view's focus changes, whether that view gained
 * or lost focus.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;

class TimeZoneFocusListener implements View.OnFocusChangeListener {
    final TimeZoneSettingsFragment timeZoneFragment;

    TimeZoneFocusListener( TimeZoneSettingsFragment fragment ) {
        timeZoneFragment = fragment;
    }

    @Override
    public void onFocusChange( final View v, final boolean hasFocus ) {
        timeZoneFragment.mTime.requestFocus();
    }
}
