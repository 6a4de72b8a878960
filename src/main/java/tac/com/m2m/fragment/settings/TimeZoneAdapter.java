/*
 * Spinner adapter over time-zone IDs that labels each row with the ID and, on the line below it,
 * the zone's display name.
 */
package tac.com.m2m.fragment.settings;

import android.content.Context;

import java.util.List;
import java.util.TimeZone;

import tac.com.m2m.adapter.SimpleItemAdapter;

class TimeZoneAdapter extends SimpleItemAdapter<String> {
    final TimeZoneSettingsFragment timeZoneFragment;

    TimeZoneAdapter( TimeZoneSettingsFragment fragment, Context context, List<String> zones ) {
        super( context, zones );
        timeZoneFragment = fragment;
    }

    @Override
    protected void bindView( final ItemHolder holder, final String timeZone,
                                 final int position )
    {
        // For example, "Europe/Paris" in an English locale shows "Europe/Paris" above "Central
        // European Time"; an unknown ID gets the GMT zone's name.
        holder.item.setText( timeZone + "\n" + TimeZone.getTimeZone( timeZone )
                .getDisplayName() );
    }
}
