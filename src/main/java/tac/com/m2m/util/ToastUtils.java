package tac.com.m2m.util;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tac.m2m.tv.R;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;

/**
 * Shows toasts through the application context. The stream notice sits in the top-left corner and,
 * on "tv" devices, its text is enlarged. The small toast always uses the 15 dp text size.
 */
public class ToastUtils {

	/**
	 * Does nothing for a null or empty stream name.
	 */
	public static void showStreamToast(String stream) {
		if (!TextUtils.isEmpty(stream)) {
			String infoText = App.getContext().getResources()
					.getString(R.string.received_stream_from, stream);
			Toast toast = Toast.makeText(App.getContext(), infoText, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.TOP|Gravity.LEFT, 0, 0);
			
			if ("tv".equals(M2MAppImpl.getDeviceType())) {
				ViewGroup group = (ViewGroup) toast.getView();
				// Assumes that the toast's default view is a ViewGroup whose first child is the
				// message TextView.
				TextView messageTextView = (TextView) group.getChildAt(0);
				
				// Converts 15 dp to whole pixels for this screen; at a density of 2.0 that gives
				// 30 px, and the cast drops any fraction.
				int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						15, App.getContext().getResources().getDisplayMetrics());
				messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
			}
			toast.show();
		}
	}
	
	public static void showToast(String msg) {
		Toast.makeText(App.getContext(), msg,Toast.LENGTH_SHORT).show();
	}
	
	public static void showSmallToast(String msg){

		// The size is set the same way as in showStreamToast, but for every device type.
		Toast toast = Toast.makeText(App.getContext(), msg,Toast.LENGTH_SHORT);
		
		ViewGroup group = (ViewGroup) toast.getView();
		TextView messageTextView = (TextView) group.getChildAt(0);
		
		int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				15, App.getContext().getResources().getDisplayMetrics());
		messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
		toast.show();
		
	}
}
