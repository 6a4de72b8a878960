/*
 * Wrapping list view whose key down and key up handling can be switched on and off at run time
 * through setAllowProcessing.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class CircleNavigationListViewPreventAllowKeyEventProcessing extends
        CircleNavigationListView {

    /**
     * Defaults to false, so every key event is ignored until setAllowProcessing(true) is called.
     */
    private boolean keyProcessingAllowed;

    public CircleNavigationListViewPreventAllowKeyEventProcessing(
            Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleNavigationListViewPreventAllowKeyEventProcessing(
            Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleNavigationListViewPreventAllowKeyEventProcessing(
            Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Thanks to short-circuit evaluation, super is never reached while processing is
        // disallowed, and returning false leaves the event unhandled.
        return keyProcessingAllowed && super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyProcessingAllowed && super.onKeyUp(keyCode, event);
    }

    public void setAllowProcessing(boolean allowed) {
        keyProcessingAllowed = allowed;
    }

}
