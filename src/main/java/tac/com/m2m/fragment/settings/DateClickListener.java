/*
 * Opens the date dialog for the time-zone settings screen when its view is clicked, first stopping
 * that screen's clock timer.
 */
package tac.com.m2m.fragment.settings;

import android.support.v4.app.FragmentManager;
import android.view.View;

import tac.com.m2m.dialog.CustomDateDialog;

class DateClickListener implements View.OnClickListener {
    final TimeZoneSettingsFragment timeZoneFragment;

    DateClickListener( TimeZoneSettingsFragment fragment ) {
        timeZoneFragment = fragment;
    }

    @Override
    public void onClick( final View v ) {
        timeZoneFragment.stopTimer();
        FragmentManager mgr = timeZoneFragment.getFragmentManager();
        CustomDateDialog dlg = new CustomDateDialog();
        // Request code 0 is the code that onActivityResult in TimeZoneSettingsFragment reads as a
        // date result.
        dlg.setTargetFragment( timeZoneFragment, 0 );
        dlg.show( mgr, "DialogDate" );
    }
}
