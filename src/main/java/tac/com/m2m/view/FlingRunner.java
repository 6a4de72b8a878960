/*
 * Runnable that plays a fling on the owning table with a Scroller. fling() starts the scroller and
 * posts the runner to the owner. Each run() reads the new scroller position, scrolls the owner by
 * the step's difference and posts itself again while the scroller reports more motion. stop()
 * forces the scroller to finish, and the next run() then returns at once.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.widget.Scroller;

class FlingRunner implements Runnable {

    final TableViewBase owner;
    private final Scroller scroller;
    /**
     * The scroller position last applied to the owner, which run() measures the next step against.
     */
    private int lastX, lastY;

    FlingRunner(TableViewBase owner, Context context) {
        this.owner = owner;
        lastX = 0;
        lastY = 0;
        scroller = new Scroller(context);
    }

    void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
        // Bounds the fling to 0..maxX and 0..maxY.
        scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY);
        this.lastX = startX;
        this.lastY = startY;
        owner.post(this);
    }

    @Override
    public void run() {

        if (scroller.isFinished()) {
            return;
        }
        boolean more = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();

        // scroll by the delta since the last step
        int diffX = lastX - x;
        // The difference is last minus current, so the owner scrolls against the scroller's
        // direction. For example, last 100 and current 80 give scrollBy(20).
        int diffY = lastY - y;

        if (diffX != 0 || diffY != 0) {
            owner.scrollBy(diffX, diffY);
            lastX = x;
            lastY = y;
        }

        if (more) {
            owner.post(this);
        }
    }

    boolean isFinished() {
        return scroller.isFinished();
    }

    void stop() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
    }
}
