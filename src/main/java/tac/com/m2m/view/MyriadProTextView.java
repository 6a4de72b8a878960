/*
 * Text view that always applies the typeface loaded from the asset base_font.ttf.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadProTextView extends TextView {
	/**
	 * Shared by every instance. It is loaded from the assets on the first construction and reused
	 * after that.
	 */
	private static Typeface typeface;

	public MyriadProTextView(Context context) {
		super(context);
		applyTypeface();
	}

	public MyriadProTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface();
	}

	public MyriadProTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface();
	}

	private void applyTypeface() {
		if (typeface == null)
			typeface = Typeface.createFromAsset(getContext().getAssets(),
					"base_font.ttf");
		setTypeface(typeface);
	}

}
