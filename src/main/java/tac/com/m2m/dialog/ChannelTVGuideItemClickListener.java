/*
 * Handles a tap on a TV-guide row by passing the adapter's current cursor and the tapped position
 * to the dialog, which binds that program.
 */
package tac.com.m2m.dialog;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class ChannelTVGuideItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelTVGuideDialog dialog;

    ChannelTVGuideItemClickListener(ChannelTVGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is not used; the program is found by its position in the cursor.
        Cursor cursor = dialog.epgAdapter.getCursor();
        dialog.bindProgram(cursor, position);
    }
}
