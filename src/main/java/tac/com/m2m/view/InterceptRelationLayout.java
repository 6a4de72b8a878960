/*
 * Relative layout that shows every touch event passing through its intercept step to a listener,
 * without using the listener's answer. Setting the listener replaces it here and does not register
 * it with View. Because of that it sees events on their way to the children, while RelativeLayout
 * alone decides whether to intercept them.
 */
package tac.com.m2m.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout de Ralacionamento com onterceptacao de eventos
 *
 */
public class InterceptRelationLayout extends RelativeLayout {

    /**
     * Notified from onInterceptTouchEvent instead of through normal touch dispatch.
     */
    private View.OnTouchListener touchListener;

    public InterceptRelationLayout(Context context) {
        super(context);
    }

    public InterceptRelationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public InterceptRelationLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            // The listener's boolean result is ignored, so it cannot consume or stop the event.
            touchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        // Only stores the listener, so View's own touch listener stays unset.
        this.touchListener = l;
    }
}
