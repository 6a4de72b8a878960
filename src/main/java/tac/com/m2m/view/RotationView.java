/*
 * Custom view that draws another view, scrollingView, through a four-point perspective mapping
 * clipped to clipWidth, and then draws a shadow drawable on its left edge. Callers must supply
 * scrollingView through attachToList and contentView through setContentView. attachToList also
 * hooks a scroll listener on a separate list so that each scroll triggers a redraw. Shadow
 * settings come from the SideMenu styleable attributes, with fallbacks.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.tac.m2m.tv.R;


public class RotationView extends View {

    /**
     * The view actually drawn, through the matrix, in onDraw.
     */
    private View scrollingView;
    /**
     * Only checked for null by hasContent.
     */
    private View contentView;
    private Drawable shadowDrawable;
    private Matrix matrix;
    private Paint shadowPaint;

    /**
     * Source width of the mapped quad in onDraw.
     */
    private float contentRatio = 1.0f;
    private float shadowOffset;
    private float shadowSpread;
    private float shadowRatio;
    private int shadowWidth;
    private int clipWidth;

    public RotationView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RotationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        matrix = new Matrix();

        if (attrs != null) {
            // Resolves the attributes against the theme. The array must be recycled once the
            // values have been read.
            TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SideMenu, 0, 0);
            shadowDrawable = attributes.getDrawable(R.styleable.SideMenu_sideMenuShadow);
            shadowWidth = attributes.getDimensionPixelSize(R.styleable.SideMenu_sideMenuShadowWidth,
                    context.getResources().getDimensionPixelSize(R.dimen.shadow_size));
            // For example, the default ratio of 0.85 gives shadowRatio 0.15.
            shadowRatio = 1.0f - attributes.getFloat(R.styleable.SideMenu_sideMenuRatio, 0.85f);
            // With no spread attribute the value is 1.0.
            shadowSpread = 1f + attributes.getFloat(R.styleable.SideMenu_sideMenuSpread, 0.0f);
            attributes.recycle();
        }

        // Covers both a missing attribute and construction without attrs.
        if (shadowDrawable == null) {
            shadowDrawable = context.getResources().getDrawable(R.drawable.side_menu_shadow);
        }

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the shadow, until both views are set and clipWidth is
        // non-zero.
        if (!hasContent() || clipWidth == 0)
            return;

        int h = getHeight();

        // The save and restore keep the clip and matrix to the mirrored content, so the shadow
        // below is drawn in plain view coordinates.
        canvas.save();

        // Maps the rectangle 0..contentRatio by 0..h onto a quad whose right edge runs from
        // shadowOffset down to h - shadowOffset at x = clipWidth. This narrows the far side into a
        // trapezoid.
        matrix.setPolyToPoly(
                new float[]{0, 0, contentRatio, 0, contentRatio, h, 0, h}, 0,
                new float[]{0, 0, clipWidth, shadowOffset, clipWidth, h - shadowOffset, 0, h}, 0,
                4);

        // The clip is set before concat, so it applies in view coordinates and not in mapped ones.
        canvas.clipRect(0, 0, clipWidth, h);

        canvas.concat(matrix);

        scrollingView.draw(canvas);

        canvas.restore();

        // The shadow spans shadowWidth pixels from the left across the full height.
        shadowDrawable.setBounds(0, 0, shadowWidth, h);
        shadowDrawable.draw(canvas);
    }

    private boolean hasContent() {
        return contentView != null && scrollingView != null;
    }

    public void attachToList(View scrollingView, ListView dummyListView) {
        this.scrollingView = scrollingView;
        // Scroll events on the separate list only invalidate this view, which then redraws
        // scrollingView in its current state.
        dummyListView.setOnScrollListener(new RotationScrollListener(this));
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }
}
