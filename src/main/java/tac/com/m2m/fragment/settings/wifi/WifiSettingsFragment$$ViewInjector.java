/*
 * Assigns the fragment's six annotated view fields from views looked up by id in the given source,
 * and reset sets them all back to null. Each lookup goes through ButterKnife's
 * Finder.findRequiredView, whose description names the field in the error raised when the view is
 * missing; the cast that follows must match the view's class in the layout.
 */
package tac.com.m2m.fragment.settings.wifi;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.tv.R;

public class WifiSettingsFragment$$ViewInjector {
	public static void inject(Finder finder, final WifiSettingsFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.wifi_toggle, "field 'mWifiSwitch'");
		target.mWifiSwitch = (Switch) view;
		view = finder.findRequiredView(source, R.id.wifi_progress, "field 'mWifiProgress'");
		target.mWifiProgress = (ProgressBar) view;
		view = finder.findRequiredView(source, R.id.wifi_content, "field 'mWifiContent'");
		target.mWifiContent = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.wifi_empty_text, "field 'mWifiEmptyText'");
		target.mWifiEmptyText = (TextView) view;
		view = finder.findRequiredView(source, R.id.wifi_list_view, "field 'mWifiListView'");
		target.mWifiListView = (ListView) view;
		view = finder.findRequiredView(source, R.id.wifi_manually_add, "field 'mWifiManuallyAdd'");
		target.mWifiManuallyAdd = (TextView) view;
	}

	/**
	 * After reset, any use of these fields before the next inject finds null.
	 */
	public static void reset(WifiSettingsFragment target) {
		target.mWifiSwitch = null;
		target.mWifiProgress = null;
		target.mWifiContent = null;
		target.mWifiEmptyText = null;
		target.mWifiListView = null;
		target.mWifiManuallyAdd = null;
	}
}
