/*
 * Forwards spinner item selections to the display settings fragment's onModeClick with every
 * argument unchanged, so that fragment holds all the handling.
 */
package tac.com.m2m.fragment.settings;

import android.view.View;
import android.widget.AdapterView;

final class DisplayModeListener implements AdapterView.OnItemSelectedListener {
    final DisplaySettingsFragment displayFragment;

    DisplayModeListener( DisplaySettingsFragment fragment ) {
        displayFragment = fragment;
    }

    @Override
    public void onItemSelected( final AdapterView<?> parent, final View view,
                                         final int position, final long id ) {
        displayFragment.onModeClick( parent, view, position, id );
    }

    /**
     * Clearing the selection needs no action, so this stays empty.
     */
    @Override
    public void onNothingSelected( final AdapterView<?> parent ) {
    }
}
