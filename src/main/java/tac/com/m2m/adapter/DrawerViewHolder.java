/*
 * Holds a drawer row's title view so binding skips findViewById.
 */
package tac.com.m2m.adapter;

import android.widget.TextView;

class DrawerViewHolder {
	
	TextView titleView;
}
