/*
 * Opens the time dialog for the time-zone settings screen, first stopping its clock timer so the
 * minute updates pause while a new time is chosen.
 */
package tac.com.m2m.fragment.settings;

import android.support.v4.app.FragmentManager;
import android.view.View;

import tac.com.m2m.dialog.CustomDateTimeDialog;

class TimeClickListener implements View.OnClickListener {
    final TimeZoneSettingsFragment timeZoneFragment;

    TimeClickListener( TimeZoneSettingsFragment fragment ) {
        timeZoneFragment = fragment;
    }

    @Override
    public void onClick( final View v ) {
        timeZoneFragment.stopTimer();

        FragmentManager mgr = timeZoneFragment.getFragmentManager();

        CustomDateTimeDialog dlg = CustomDateTimeDialog.newInstance();
        // Request code 1 makes onActivityResult read the CustomDateTimeDialog.ExtraTime extra.
        dlg.setTargetFragment( timeZoneFragment, 1 );
        dlg.show( mgr, "DialogTime" );
    }
}
