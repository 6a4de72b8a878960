/*
 * Image view that sets its measured width from the drawable's aspect ratio at the height the
 * parent offers, so the image keeps its proportions. All four constructors only pass their
 * arguments to ImageView.
 */
package tac.com.m2m.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
	public AspectRatioImageView(Context context) {
		super(context);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(21)
	public AspectRatioImageView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With no drawable, the view takes both spec sizes exactly as given, whatever their mode.
		if (getDrawable() != null) {
			// The spec size is used whatever its mode. For example, a 200x100 drawable at height
			// 300 gets width 200*300/100 = 600, and integer division drops any remainder.
			int h = View.MeasureSpec.getSize(heightMeasureSpec);
			// width follows the drawable's aspect ratio at the given height
			int width = getDrawable().getIntrinsicWidth() * h
					/ getDrawable().getIntrinsicHeight();

			setMeasuredDimension(width, h);
		} else
			setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
					View.MeasureSpec.getSize(heightMeasureSpec));
	}
}
