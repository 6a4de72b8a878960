/*
 * Applies a specific Typeface to spanned text, both when drawing and when measuring. If the text's
 * current style has bold or italic that the new typeface lacks, those styles are faked on the
 * paint.
 */
package tac.com.m2m.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
 
    private final Typeface typeface;
 
    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        this.typeface = type;
    }
 
    @Override
    public void updateDrawState(TextPaint ds) {
        // Draw and measure use the same helper so that glyph widths match what is drawn.
        applyTypeface(ds, this.typeface);
    }
 
    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }
 
    private static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? Typeface.NORMAL : old.getStyle();
        // Keeps only the style bits the old paint had and the new typeface lacks. For example, an
        // old BOLD_ITALIC (3) with a new ITALIC face (2) gives 3 & ~2 = 1, so only bold is faked.
        int fakeStyle = oldStyle & ~typeface.getStyle();
 
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
 
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }
 
        paint.setTypeface(typeface);
    }
}
