/*
 * Layout works in three steps. readSizes copies every width and height from the adapter into
 * cellSizes and rowSizes; fill works out the rows and columns in view from offsetX and offsetY and
 * adds or drops children; positionCells measures the children and places them. onLayout runs all
 * three after a data or adapter change, clearing every cell first, while scrolling runs only fill
 * and positionCells. Cells leave through detach, which tells the subclass and then recycles the
 * view by its type tag.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.adapter.ChannelProgramAdapter;
import tac.com.m2m.adapter.ViewRecycler;

/**
 * Table with a fixed time-header row (row -1) on top, a fixed channel column (column -1) on the
 * left and rows of programme cells whose widths differ from row to row. Every cell comes from the
 * adapter and carries its row, column and view type as tags. Only the cells in view are children:
 * scrolling adds the cells that come into view and hands the ones that leave it to the recycler.
 * Horizontal positions run along time from the adapter's start: header column c starts after the
 * slots before it, and every row's first programme starts at adapter.getCurrentOffset().
 */
public class TableViewBase extends ViewGroup {

    ChannelProgramAdapter adapter;
    ViewRecycler recycler;
    private TableDataObserver observer;

    /**
     * Set by TableDataObserver: sizes are read again and every cell is made again at the next
     * layout.
     */
    boolean dataChanged;
    /**
     * Set by setAdapter; the next layout then takes out every cell before filling, and scrollBy
     * waits for that layout.
     */
    boolean needsLayout;
    Parcelable cachedState;

    /**
     * Indexed one past the adapter: [0][c + 1] is the width of header column c, [r + 1][0] the
     * channel column width of row r and [r + 1][c + 1] the width of programme c of row r.
     */
    int[][] cellSizes;
    /**
     * [0] is the header height, [r + 1] the height of row r.
     */
    int[] rowSizes;

    /**
     * Adapter row of rows.get(0); rows.get(i) holds the cells in view of row firstRow + i, left to
     * right, and rowHeaderViews.get(i) its channel cell.
     */
    int firstRow;
    final List<List<View>> rows = new ArrayList<>();
    final List<View> rowHeaderViews = new ArrayList<>();
    final List<View> columnHeaderViews = new ArrayList<>();

    /**
     * Scroll position of the programme area in content pixels, from its top left; fill clamps both
     * values to between 0 and the max scroll.
     */
    private int offsetX, offsetY;
    /**
     * rowStartX is the content x of each row's first programme; contentWidth is the widest row
     * end, rowStartX included; contentHeight is the sum of the row heights; firstRowTop is the
     * content y of the first row in view.
     */
    private int rowStartX, contentWidth, contentHeight, firstRowTop;

    private final FlingRunner flingRunner;
    private VelocityTracker velocityTracker;
    private final int touchSlop, minimumVelocity, maximumVelocity;
    private int lastTouchX, lastTouchY;

    public TableViewBase(Context context) {
        this(context, null);
    }

    public TableViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingRunner = new FlingRunner(this, context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        setWillNotDraw(false);
    }

    public void setAdapter(ChannelProgramAdapter adapter) {
        // The old adapter stops notifying this table; its cells stay until the next layout clears
        // them.
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }
        // The adapter must not be null, since registerObserver is called on it below.
        this.adapter = adapter;
        observer = new TableDataObserver(this);
        adapter.registerObserver(observer);
        // A new recycler for each adapter, sized by its view type count, so no view kept for the
        // old adapter is handed to the new one.
        recycler = new ViewRecycler(adapter.getViewTypeCount());
        offsetX = 0;
        offsetY = 0;
        firstRow = 0;
        dataChanged = true;
        needsLayout = true;
        requestLayout();
    }

    /**
     * Scrolls so that the given time position, in pixels from the adapter's start, is at the left
     * edge of the programme area. Limited to the content at the next layout.
     */
    public void setXPosition(int x) {
        // Not clamped here; fill limits it to between 0 and maxScrollX, so a large value shows the
        // row ends.
        offsetX = x;
        requestLayout();
    }

    /**
     * Called for each cell that is taken out of the table, before it is removed.
     */
    protected void onCellDetached(int row, int col, View view) {
    }

    /**
     * Binds the programme cells in view again, so they show the adapter's current selection.
     */
    void refreshSelection() {
        for (int i = 0; i < rows.size(); i++) {
            for (View view : rows.get(i)) {
                // The returned view is ignored, so the adapter must rebind the view it is given;
                // header and channel cells are not rebound.
                adapter.getCellView(firstRow + i, column(view), view, this);
            }
        }
        invalidate();
    }

    /**
     * Positive x shows later columns, positive y later rows.
     */
    @Override
    public void scrollBy(int x, int y) {
        offsetX += x;
        offsetY += y;
        // Offsets always accumulate; cells move only when the sizes are current, otherwise the
        // pending layout applies the new offsets after clamping.
        if (adapter != null && cellSizes != null && !needsLayout && !dataChanged) {
            fill();
            positionCells();
            invalidate();
        }
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        // Called by detach for each cell that leaves the table; the recycler files the view under
        // the type tag that makeCell set.
        recycler.recycle(view, (Integer) view.getTag(R.id.cell_type));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        // Sizes are read before clearing so that fill works from the new data; clear itself needs
        // only the old rows and tags.
        if (dataChanged) {
            readSizes();
            dataChanged = false;
        }
        if (needsLayout) {
            // clear removes the children without going through removeView, so those cells are not
            // handed to the recycler.
            clear();
            needsLayout = false;
        }
        fill();
        positionCells();
    }

    private void readSizes() {
        int rowCount = adapter.getChannelCount();
        // With no channels, the header gets no slot columns either.
        int slotCount = rowCount > 0 ? adapter.getSlotCount() : 0;
        cellSizes = new int[rowCount + 1][];
        rowSizes = new int[rowCount + 1];
        cellSizes[0] = new int[slotCount + 1];
        cellSizes[0][0] = adapter.getLeftHeaderWidth(-1);
        for (int c = 0; c < slotCount; c++) {
            cellSizes[0][c + 1] = adapter.getColumnWidth(c);
        }
        rowSizes[0] = adapter.getRowHeight(-1);
        rowStartX = adapter.getCurrentOffset();
        contentWidth = 0;
        contentHeight = 0;
        for (int r = 0; r < rowCount; r++) {
            int count = adapter.getProgramCount(r);
            // Example: a current offset of 120 and programmes 300 and 200 wide give 620;
            // contentWidth keeps the largest such end over all rows.
            int width = rowStartX;
            cellSizes[r + 1] = new int[count + 1];
            cellSizes[r + 1][0] = adapter.getLeftHeaderWidth(r);
            for (int c = 0; c < count; c++) {
                cellSizes[r + 1][c + 1] = adapter.getProgramWidth(r, c);
                width += cellSizes[r + 1][c + 1];
            }
            contentWidth = Math.max(contentWidth, width);
            rowSizes[r + 1] = adapter.getRowHeight(r);
            contentHeight += rowSizes[r + 1];
        }
    }

    /**
     * Takes every cell out; the subclass gets each through onCellDetached first.
     */
    private void clear() {
        for (int i = 0; i < rows.size(); i++) {
            for (View view : rows.get(i)) {
                onCellDetached(firstRow + i, column(view), view);
            }
            onCellDetached(firstRow + i, -1, rowHeaderViews.get(i));
        }
        for (View view : columnHeaderViews) {
            onCellDetached(-1, column(view), view);
        }
        rows.clear();
        rowHeaderViews.clear();
        columnHeaderViews.clear();
        removeAllViewsInLayout();
    }

    private int leftHeaderWidth() {
        // Row 0's channel width sets where the programme area starts for every row, even when
        // other rows report a different width.
        return cellSizes.length > 1 ? cellSizes[1][0] : cellSizes[0][0];
    }

    private int maxScrollX() {
        // Example: content 2000 wide, a view 1000 wide and a channel column 200 wide give 2000
        // minus 800, which is 1200.
        return Math.max(0, contentWidth - (getWidth() - leftHeaderWidth()));
    }

    private int maxScrollY() {
        return Math.max(0, contentHeight - (getHeight() - rowSizes[0]));
    }

    /**
     * Makes the children match the rows and columns in view, adding and removing cells.
     */
    private void fill() {
        // With no sizes yet, or no size from layout, there is nothing to fill, and the offsets
        // stay unclamped until a later call.
        if (cellSizes == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        offsetX = Math.max(0, Math.min(offsetX, maxScrollX()));
        offsetY = Math.max(0, Math.min(offsetY, maxScrollY()));
        final int rowCount = rowSizes.length - 1;
        final int viewWidth = getWidth() - leftHeaderWidth();
        final int viewHeight = getHeight() - rowSizes[0];

        // rows in view: the first whose bottom is below offsetY, down to the last whose top is
        // above the bottom edge
        int newFirst = 0;
        int top = 0;
        // Example: row heights 100, 100 and 100, offsetY 150 and view height 160. Row 0 ends at
        // 100, which is at most 150, so row 1 is first with top 100; row 1 ends at 200, below 310,
        // so row 2 is added and ends the list.
        while (newFirst < rowCount - 1 && top + rowSizes[newFirst + 1] <= offsetY) {
            top += rowSizes[newFirst + 1];
            newFirst++;
        }
        firstRowTop = top;
        int newLast = newFirst;
        int bottom = top + (rowCount > 0 ? rowSizes[newFirst + 1] : 0);
        while (newLast < rowCount - 1 && bottom < offsetY + viewHeight) {
            newLast++;
            bottom += rowSizes[newLast + 1];
        }
        // With no channels, newLast of -1 makes the loops below remove every row and add none.
        if (rowCount == 0) {
            newLast = -1;
        }

        // Rows that scrolled out leave from either end first, their cells detached and recycled.
        while (!rows.isEmpty() && firstRow < newFirst) {
            removeRow(0);
            firstRow++;
        }
        while (!rows.isEmpty() && firstRow + rows.size() - 1 > newLast) {
            removeRow(rows.size() - 1);
        }
        if (rows.isEmpty()) {
            firstRow = newFirst;
        }
        while (firstRow > newFirst) {
            firstRow--;
            rows.add(0, new ArrayList<View>());
            rowHeaderViews.add(0, makeCell(firstRow, -1));
        }
        while (firstRow + rows.size() - 1 < newLast) {
            int row = firstRow + rows.size();
            rows.add(new ArrayList<View>());
            rowHeaderViews.add(makeCell(row, -1));
        }

        // The header row counts columns from content x 0, the programme rows from rowStartX.
        fillColumns(-1, columnHeaderViews, cellSizes[0], 0, viewWidth);
        for (int i = 0; i < rows.size(); i++) {
            fillColumns(firstRow + i, rows.get(i), cellSizes[firstRow + i + 1], rowStartX, viewWidth);
        }
    }

    /**
     * Keeps in cells the contiguous columns of the row that lie in view; a row that has cells
     * keeps at least its nearest one.
     */
    private void fillColumns(int row, List<View> cells, int[] sizes, int startX, int viewWidth) {
        final int count = sizes.length - 1;
        if (count == 0) {
            return;
        }
        // Example: widths 300, 200 and 400 from x 0, offsetX 350 and view width 400. Column 0 ends
        // at 300 and is skipped, column 1 becomes first, column 2 starts at 500, below 750, so
        // columns 1 and 2 stay.
        int first = -1;
        int last = -1;
        int x = startX;
        for (int c = 0; c < count && x < offsetX + viewWidth; c++) {
            int right = x + sizes[c + 1];
            if (right > offsetX) {
                if (first == -1) {
                    first = c;
                }
                last = c;
            }
            x = right;
        }
        // When no column is in view, a row that ends at or before offsetX keeps its last column,
        // and a row that starts past the right edge keeps its first.
        if (first == -1) {
            first = x <= offsetX ? count - 1 : 0;
            last = first;
        }

        // Kept cells stay contiguous and sorted by column, so trimming from the ends and extending
        // from them keeps that order.
        while (!cells.isEmpty() && column(cells.get(0)) < first) {
            detach(row, cells.remove(0));
        }
        while (!cells.isEmpty() && column(cells.get(cells.size() - 1)) > last) {
            detach(row, cells.remove(cells.size() - 1));
        }
        if (cells.isEmpty()) {
            for (int c = first; c <= last; c++) {
                cells.add(makeCell(row, c));
            }
        } else {
            for (int c = column(cells.get(0)) - 1; c >= first; c--) {
                cells.add(0, makeCell(row, c));
            }
            for (int c = column(cells.get(cells.size() - 1)) + 1; c <= last; c++) {
                cells.add(makeCell(row, c));
            }
        }
    }

    private void removeRow(int index) {
        int row = firstRow + index;
        // The row number is taken before the lists shift, so each cell is detached with its own
        // row.
        for (View view : rows.remove(index)) {
            detach(row, view);
        }
        detach(row, rowHeaderViews.remove(index));
    }

    private void detach(int row, View view) {
        // The subclass sees the cell while it is still a child; removeView then recycles it.
        onCellDetached(row, column(view), view);
        removeView(view);
    }

    private View makeCell(int row, int col) {
        int type = adapter.getCellType(row, col);
        // The recycler may offer an old view of this type for the adapter to rebind.
        View view = adapter.getCellView(row, col, recycler.obtain(type), this);
        view.setTag(R.id.row, row);
        view.setTag(R.id.col, col);
        view.setTag(R.id.cell_type, type);
        LayoutParams params = view.getLayoutParams();
        // Appended without requesting a layout, since this runs inside layout or a scroll.
        addViewInLayout(view, -1, params != null ? params : generateDefaultLayoutParams(), true);
        return view;
    }

    private static int column(View view) {
        // Throws when the view has no column tag, so only cells from makeCell may be passed.
        return (Integer) view.getTag(R.id.col);
    }

    private void positionCells() {
        if (cellSizes == null) {
            return;
        }
        final int left = leftHeaderWidth();
        final int headerHeight = rowSizes[0];
        positionRow(columnHeaderViews, cellSizes[0], left - offsetX, 0, headerHeight);
        // Example: a header 40 high, firstRowTop 100 and offsetY 150 put the first row's top at y
        // -10.
        int y = headerHeight + firstRowTop - offsetY;
        for (int i = 0; i < rows.size(); i++) {
            int row = firstRow + i;
            int height = rowSizes[row + 1];
            // Channel cells stay at x 0 and move only vertically, each at its own row's width.
            layoutCell(rowHeaderViews.get(i), 0, y, cellSizes[row + 1][0], height);
            positionRow(rows.get(i), cellSizes[row + 1], left + rowStartX - offsetX, y, height);
            y += height;
        }
    }

    private void positionRow(List<View> cells, int[] sizes, int x, int y, int height) {
        if (cells.isEmpty()) {
            return;
        }
        int first = column(cells.get(0));
        // Example: a first kept column of 2, with columns 300 and 200 wide ahead of it, starts 500
        // past the row's start x.
        for (int c = 0; c < first; c++) {
            x += sizes[c + 1];
        }
        for (int i = 0; i < cells.size(); i++) {
            int width = sizes[first + i + 1];
            layoutCell(cells.get(i), x, y, width, height);
            x += width;
        }
    }

    private void layoutCell(View view, int x, int y, int width, int height) {
        // Measures only when the cell asked for layout or its size changed; the exact specs force
        // the cell to the table's width and height.
        if (view.isLayoutRequested() || view.getMeasuredWidth() != width
                || view.getMeasuredHeight() != height) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        view.layout(x, y, x + width, y + height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture once the pointer moves past the touch slop on either axis from
                // the down point; taps stay with the children.
                return Math.abs(event.getX() - lastTouchX) > touchSlop
                        || Math.abs(event.getY() - lastTouchY) > touchSlop;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!flingRunner.isFinished()) {
                    flingRunner.stop();
                }
                lastTouchX = (int) event.getX();
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // A finger moving left gives positive x and shows later columns. After an
                // intercept the stored point is still the down point, so the first move also
                // scrolls the slop distance.
                scrollBy(lastTouchX - x, lastTouchY - y);
                lastTouchX = x;
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, each axis capped at the maximum fling
                // velocity; a fling needs either axis above the minimum.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                int velocityY = (int) velocityTracker.getYVelocity();
                if (cellSizes != null && (Math.abs(velocityX) > minimumVelocity
                        || Math.abs(velocityY) > minimumVelocity)) {
                    // The runner scrolls by its last position minus its current one, so it starts
                    // at the distance left to the far end.
                    int maxX = maxScrollX();
                    int maxY = maxScrollY();
                    flingRunner.fling(maxX - offsetX, maxY - offsetY, velocityX, velocityY, maxX, maxY);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
