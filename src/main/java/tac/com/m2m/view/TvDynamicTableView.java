/*
 * Program-guide grid built on TableViewBase. Its adapter must be a ChannelGuideAdapter, which
 * holds the selected row and column. The navigation methods read that selection and find the
 * rendered cells through the rows list and their R.id.row and R.id.col tags. They scroll by pixel
 * amounts worked out from cellSizes and then call refreshSelection. cellSizes is indexed with a +1
 * offset: data row r is cellSizes[r+1] and column c is index c+1, while index 0 is the header.
 * Drawing puts the headers over the scrolled cells by clearing an L-shaped header band in an
 * offscreen layer. Header-row cells that get detached are gathered and handed to the recycler when
 * the layout is cleared.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tac.m2m.tv.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.adapter.ChannelGuideAdapter;
import tac.com.m2m.adapter.ChannelProgramAdapter;

/**
 * Tabela dinanmica para exibicao da grade de programacao de tv.
 */
public class TvDynamicTableView extends TableViewBase {


    /**
     * Header-row views reported as detached. They wait here until removeAllViewsInLayout recycles
     * them or removeView drops them.
     */
    public List<View> detachedViews;

    private Paint clearPaint;

    protected int viewHeight;
    protected int viewWidth;

    public TvDynamicTableView(Context context) {
        // Goes through the two-argument constructor, which creates detachedViews and the clearing
        // paint.
        this(context, null);
    }

    @Override
    public void removeView(final View view) {
        super.removeView(view);
        // Takes the removed view out of the list too, so it is not recycled later.
        detachedViews.remove(view);
    }

    @Override
    protected void onCellDetached(int row, int col, View view) {
        // Only cells in row -1 with a non-negative column, the column headers, are collected.
        // Every other detach is ignored here.
        if (row == -1 && col >= 0) {
            //Sai da visão já podendo ser reciclada, depois disso pode ser colocado em detached views
            detachedViews.add(view);
        }
    }

    @Override
    public void removeAllViewsInLayout() {
        super.removeAllViewsInLayout();
        // The gathered views are recycled after the super clear, and the list is emptied so each
        // view is recycled only once.
        recycler.recycleViews(detachedViews);
        detachedViews.clear();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        boolean noAttachedViewsAvailable = true;
        // At least two cellSizes rows are needed, because cellSizes[1][0] is read below. With
        // fewer, nothing is drawn, not even the children.
        if (cellSizes != null && cellSizes.length >= 2) {
            noAttachedViewsAvailable = false;
        }
        if (noAttachedViewsAvailable) {
            return;
        }
        final int leftHeaderHeight = rowSizes[0];
        final int leftHeaderWidth = cellSizes[1][0];

        // Offscreen layer, so the CLEAR paint makes pixels transparent only inside the layer
        // before it is composited back at restore.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        final long drawingTime = getDrawingTime();
        // L-shaped path: a top band the full width and rowSizes[0] high, plus a left band
        // cellSizes[1][0] wide and the full height. Cells scrolled under the headers get erased
        // there.
        final Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, leftHeaderHeight);
        path.lineTo(leftHeaderWidth, leftHeaderHeight);
        path.lineTo(leftHeaderWidth, viewHeight);
        path.lineTo(0, viewHeight);
        path.lineTo(0, 0);

        canvas.drawPath(path, clearPaint);
        // The headers are drawn after the clear, so they sit on the cleared band instead of being
        // mixed with the cells beneath.
        for (View child : rowHeaderViews) {
            drawChild(canvas, child, drawingTime);
        }
        for (View child : columnHeaderViews) {
            drawChild(canvas, child, drawingTime);
        }

        // The corner where the two bands meet is cleared last and stays transparent. For example,
        // header width 200 and height 60 clear 0..200 by 0..60.
        final RectF rect = new RectF(0, 0, leftHeaderWidth, leftHeaderHeight);
        canvas.drawRect(rect, clearPaint);

        canvas.restore();
    }

    /**
     * Nova tabela
     */
    public TvDynamicTableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        detachedViews = new ArrayList<>();
        clearPaint = new Paint();
        // CLEAR turns every pixel the paint touches transparent, whatever its color.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Ajusta marcacao de tamananho de view na tela
     *
     * @param widthMeasureSpec  Width requirements.
     * @param heightMeasureSpec Height requirements.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // cache the current size for later use
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    /**
     * Fluxo de programacoes para frente via scroll de view
     */
    public synchronized void scrollForward() {
        // The cast fails with ClassCastException when the adapter is of any other type.
        final ChannelGuideAdapter adapter = (ChannelGuideAdapter) this.adapter;

        if (adapter.canMoveForward()) {
            final int selectedColumn = adapter.getSelectedColumn();
            final int selectedRow = adapter.getSelectedRow();
            // rows holds only the rendered rows, starting at firstRow. For example, selectedRow 12
            // with firstRow 10 reads rows.get(2).
            final int visibleRow = selectedRow - this.firstRow;
            final List<View> viewList = this.rows.get(visibleRow);

            // check whether the last columns of the table
            // is visible
            final View rightView = viewList.get(viewList.size() - 1);
            // Column tag of the last rendered cell in the selected row.
            final int rightColumn = (Integer) rightView.getTag(R.id.col);


            // if another view is on screen (1), update the selection and scroll there
            if (rightColumn > selectedColumn) {
                refreshSelection();
            } else if (rightColumn == selectedColumn) {
                int left = rightView.getRight();
                Rect hitRect = new Rect();
                getHitRect(hitRect);

                // The corner tested is rightView's right edge at its top. Scrolling happens only
                // when that point lies outside the hit rect.
                if (!hitRect.contains(left, rightView.getTop())) {
                    int amountToScroll = 0;
                    final int rightViewWidth = rightView.getWidth();

                    //Caso seja maior que a tela
                    if (rightViewWidth > viewWidth) {
                        amountToScroll = viewWidth - this.adapter.getLeftHeaderWidth(0);
                    } else {
                        amountToScroll = rightViewWidth;
                    }
                    //Remove margem entre a ultima célula visivel
                    final int marginalWidth = hitRect.right - rightView.getLeft();
                    scrollBy(amountToScroll - marginalWidth, 0);
                }
                refreshSelection();
            } else {
                // The selected column lies beyond the last rendered cell. The +1 converts columns
                // to cellSizes indexes.
                final int selectedColumnOffset = selectedColumn + 1;
                final int rowOffset = selectedRow + 1;
                final int columnOffset = rightColumn + 1;
                // Sums indexes rightColumn+2 up to selectedColumn, which are the columns strictly
                // between rightView and the selection. For example, rightColumn 3 and selected 6
                // sum columns 4 and 5.
                final int colDistBetweenRightViewAndSelectedView = sumColumnWidths(rowOffset,
                        columnOffset + 1, selectedColumnOffset);

                //Se o ultimo elem for maior que a tela, subtrai o excedente
                int overflow = rightView.getRight() - viewWidth;
                if (overflow < 0) {
                    overflow = 0;
                }
                int amountToScroll = 0;
                // Width of the selected cell. If it is wider than the view, the scroll is capped
                // to one data page, as above.
                final int nextCellWidth = cellSizes[rowOffset][selectedColumnOffset];
                if(nextCellWidth > viewWidth) {
                    amountToScroll = viewWidth - this.adapter.getLeftHeaderWidth(0);
                } else {
                    amountToScroll = nextCellWidth;
                }
                // Scrolls by the selected cell's width, the gap columns and the overflow together.
                scrollBy(amountToScroll + colDistBetweenRightViewAndSelectedView + overflow, 0);
                refreshSelection();
            }
        }
    }

    /**
     * Faz scroll para tras na listagem de programacoes
     */
    public synchronized void scrollBackward() {

        final ChannelGuideAdapter adapter = (ChannelGuideAdapter) this.adapter;

        if (adapter.canMoveBackward()) {
            final int selectedColumn = adapter.getSelectedColumn();
            final int selectedRow = adapter.getSelectedRow();
            final int visibleRow = selectedRow - this.firstRow;
            final List<View> viewList = this.rows.get(visibleRow);

            // check whether the first columns of the table
            // is visible
            final View leftView = viewList.get(0);
            final int leftColumn = (Integer) leftView.getTag(R.id.col);
            // Header width taken from the first data row.
            final int leftHeaderWidth = cellSizes[1][0];

            // A rendered cell still lies left of the selection, so no scroll is needed.
            if (leftColumn < selectedColumn) {
                refreshSelection();
            } else if (leftColumn == selectedColumn) {
                final int left = leftView.getLeft();
                final Rect hitRect = new Rect();
                getHitRect(hitRect);

                // Shifts the hit rect's left edge past the header, so a cell hidden under the
                // header counts as not visible.
                hitRect.left += leftHeaderWidth;
                if (!hitRect.contains(left, leftView.getTop())) {
                    // Lines the cell's left edge up with the header's right edge. For example,
                    // left -50 with a 200 header gives scrollBy(-250).
                    scrollBy(left - this.adapter.getLeftHeaderWidth(0), 0);
                }
                refreshSelection();
            } else {
                // scroll back until the new leftView
                // is visible
                final int selectedColumnOffset = selectedColumn + 1;
                final int rowOffset = selectedRow + 1;
                final int columnOffset = leftColumn + 1;
                // Sums indexes selectedColumn+1 up to leftColumn, which are the columns from the
                // selection up to leftView, excluding leftView. For example, selected 2 and
                // leftColumn 5 sum columns 2, 3 and 4.
                final int colDistBetweenLeftViewAndSelectedView = sumColumnWidths(rowOffset,
                        selectedColumnOffset, columnOffset);

                // Scrolls left so the selected column's left edge lands on the header edge. For
                // example, a gap of 300, header 200 and leftView left 250 give scrollBy(-250).
                scrollBy(-(colDistBetweenLeftViewAndSelectedView + leftHeaderWidth - leftView.getLeft()), 0);
                refreshSelection();
            }
        }
    }

    /**
     * Moves the selection to the previous selectable row.
     */
    public synchronized void scrollToPreviousRow() {
        final ChannelGuideAdapter adapter = (ChannelGuideAdapter) this.adapter;
        boolean moved = true;

        // canMoveToPreviousRow is the only guard. When it fails the method does nothing.
        if (!adapter.canMoveToPreviousRow()) {
            moved = false;
        }
        if (moved) {

            final int originalPosition = adapter.getSelectedRow();
            // Negative distance to the nearest selectable row above, or 0 when there is none. With
            // 0 nothing further happens.
            final int positionOffset = findPreviousSelectable(originalPosition, adapter);
            final int selectedRow = originalPosition + positionOffset;

            // Reread from the first rendered cell's tag, because earlier scrolls may have changed
            // which rows are rendered.
            firstRow = (int) rows.get(0).get(0).getTag(R.id.row);

            // The left edge of the current selection becomes the x probe for choosing the cell in
            // the target row.
            final View selectedView = findCellView(adapter, firstRow);
            final int selectedLeft = selectedView.getLeft();
            // The original row's height is used as the per-row step in the y probe below.
            int height = this.adapter.getRowHeight(originalPosition);

            if (positionOffset != 0) {
                // Scrolls when the target lies above the rendered rows, or when the selection sits
                // on the first rendered row.
                if (selectedRow < firstRow || originalPosition == firstRow) {
                    // For example, target 9 with firstRow 10 gives -2 lines, so the view scrolls
                    // up two row heights.
                    int linesToScroll = selectedRow - firstRow - 1;

                    scrollBy(0, linesToScroll * this.adapter.getRowHeight(firstRow + 1));
                    // Reread after scrollBy, because scrolling can change which rows are rendered.
                    firstRow = (int) rows.get(0).get(0).getTag(R.id.row);

                }
                // The y probe sits one pixel below the target row's top. For example, first row
                // top -20, 3 rows down and height 100 give 281.
                height = (rows.get(0).get(0).getTop() + (selectedRow - firstRow) * height) + 1;
                // Probes one pixel right of the old cell's left edge, in the target row's rendered
                // views.
                findViewAt(1 + selectedLeft, height, rows.get(selectedRow - firstRow));

            }
        }
    }

    /**
     * Moves the selection to the next selectable row.
     */
    public synchronized void scrollToNextRow() {
        final ChannelGuideAdapter adapter = (ChannelGuideAdapter) this.adapter;

        // An empty guide leaves everything unchanged.
        if (adapter.getChannelCount() != 0) {
            final int originalPosition = adapter.getSelectedRow();
            // Stops only when the selected row equals the row count exactly.
            if (adapter.getRowCount() != originalPosition) {
                final int positionOffset = findNextSelectable(originalPosition, adapter);
                final int selectedRow = originalPosition + positionOffset;
                // Index of the last rendered row, so lastRow is that row's number.
                final int viewSize = rows.size() - 1;

                firstRow = (int) rows.get(0).get(0).getTag(R.id.row);

                final int lastRow = firstRow + viewSize;
                final int selectedLeft = findCellView(adapter, firstRow).getLeft();
                int height = this.adapter.getRowHeight(originalPosition);

                if (positionOffset != 0) {
                    // Scrolls when the target lies past the rendered rows, or when the selection
                    // sits on the row just before lastRow. For example, firstRow 10 with 6
                    // rendered rows gives lastRow 15, and a move from 14 to 15 scrolls 1 line.
                    if (selectedRow > lastRow || originalPosition == (lastRow - 1)) {
                        int linesToScroll = (selectedRow - lastRow) + 1;

                        scrollBy(0, linesToScroll * this.adapter.getRowHeight(firstRow + 1));
                        firstRow = (int) rows.get(0).get(0).getTag(R.id.row);
                    }
                    // Same probe as in scrollToPreviousRow: one pixel below the target row's top.
                    height = rows.get(0).get(0).getTop()
                            + ((selectedRow - firstRow) * height) + 1;
                    findViewAt(1 + selectedLeft, height, rows.get(selectedRow - firstRow));
                }
            }
        }
    }

    /**
     * Returns the view of the selected cell in the selected row, or the row's first view
     * when the selected column is out of range.
     */
    private View findCellView(ChannelGuideAdapter adapter, int firstRow) {
        int position = adapter.getSelectedRow();
        // Index of the selected row inside rows. It assumes that row is rendered.
        int offset = position - firstRow;
        List<View> children = rows.get(offset);
        int startCol = (Integer) children.get(0).getTag(R.id.col);
        int selectedIndex = adapter.getSelectedColumn();
        View selectedView;

        try {
            // The column is made relative to the first rendered column. For example, startCol 4
            // and selected 7 give index 3.
            selectedView = children.get(selectedIndex - startCol);
        } catch (IndexOutOfBoundsException e) {
            Log.e("DynamicTableView", e.toString(), e);
            //Solave erro entao seleciona primeiro elemento
            selectedView = children.get(0);
        }
        return selectedView;
    }

    /**
     * Returns how many rows down the first selectable row lies, at least 1. For example, rows 6
     * and 7 not selectable and 8 selectable from 5 give 3. It returns 0 if no row before the row
     * count qualifies.
     */
    private int findNextSelectable(int originalPosition, ChannelGuideAdapter adapter) {
        int offset = 1;
        boolean found = false;

        while (adapter.getRowCount() > (originalPosition + offset)) {
            if (adapter.isRowSelectable(originalPosition + offset)) {
                found = true;
                break;
            }
            offset++;
        }
        if (!found) {
            offset = 0;
        }
        return offset;
    }

    /**
     * Mirror of findNextSelectable going upward. It returns a negative offset, stops at row 0, and
     * returns 0 when no row above is selectable.
     */
    private int findPreviousSelectable(int originalPosition, ChannelGuideAdapter adapter) {
        int offset = -1;
        boolean found = false;

        while (adapter.getRowCount() > (originalPosition + offset) && (originalPosition + offset) >= 0) {
            if (adapter.isRowSelectable(originalPosition + offset)) {
                found = true;
                break;
            }
            offset--;
        }

        if (!found) {
            offset = 0;
        }
        return offset;
    }

    /**
     * Selects the view's tagged cell in the adapter and then scrolls so that cell sits inside the
     * data area.
     */
    private boolean ensureVisible(View view, ChannelGuideAdapter adapter) {
        boolean alreadyVisible = false;

        if (view != null) {
            final Object column = view.getTag(R.id.col);
            final Object row = view.getTag(R.id.row);

            // A view missing either tag changes neither the selection nor the scroll.
            if(column != null&&row != null) {
                adapter.setSelection((int) column, (int) row);

                final int left = view.getLeft();
                final int right = view.getRight();
                int top = view.getTop();

                // Calcula o retangulo de área visivel da tabela dentro da janela
                Rect hitRect = new Rect();
                getHitRect(hitRect);

                // Caso a célula atinja o extremo da view (ou não esteja visivel) move a janela da view para que mostre essa celula
                if (!hitRect.contains(right, top)) {
                    // Corryge uma falta de scroll para cima
                    if (top > 0) {
                        top = 0;
                    } else {
                        top = top - adapter.getRowHeight(0);
                    }

                    int dx = 0;

                    // This local is the cell's width. this.viewWidth is the table's.
                    final int viewWidth = view.getWidth();
                    // Horizontal cases, in order: a negative left scrolls past the header, a left
                    // under the header scrolls by -left, and a right edge beyond the view aligns
                    // the right edge. A cell wider than the view is capped at the view edge.
                    if (left < 0) {
                        // Move lateralmente apara esquerda
                        dx = left - cellSizes[1][0];
                    } else if (left < this.adapter.getLeftHeaderWidth(0)) {
                        // Move lateralmente para direita
                        dx = -left;
                    } else if (right > this.viewWidth) {
                        if (viewWidth < this.viewWidth) {
                            dx = right - hitRect.right;
                        } else {
                            dx = this.viewWidth - hitRect.right;
                        }
                    } else {
                        dx = right - hitRect.right;
                    }
                    scrollBy(dx, top);
                } else {
                    // Corrige posicao scrollando a área visivel para conter a seleção

                    if (cellSizes.length >= 2) {
                        int headerWidth = cellSizes[1][0];

                        hitRect.left += headerWidth;
                        if (!hitRect.contains(left, top)) {
                            // Lines the left edge up with the header. For example, left 150 with
                            // header 200 gives dx -50.
                            int dx = left - headerWidth;

                            if (dx != 0) {
                                int dy = 0;
                                if (top > 0) {
                                    dy = 0;
                                } else {
                                    dy = top - adapter.getRowHeight(0);
                                }
                                scrollBy(dx, dy);
                            }
                        }
                    }
                }
            }
        }
        return alreadyVisible;
    }

    /**
     * Picks the cell containing (x, y), moves off blocked programs, then selects and scrolls.
     * Every path returns null; only those side effects matter.
     */
    private View findViewAt(int x, int y, List<View> viewList) {
        View view = null;
        final Rect hitRect = new Rect();
        // Starts at the view width. nearest then tracks the index with the smallest hitRect.left -
        // x.
        int minDistance = viewWidth;
        int nearest = -1;
        int firstCol = -1;

        for (int index = 0; index < viewList.size(); index++) {
            view = viewList.get(index);

            view.getHitRect(hitRect);

            // firstCol is the column tag of the first rendered view, and is set whenever the list
            // is not empty.
            if (index == 0) {
                firstCol = (Integer) view.getTag(R.id.col);
            }
            // se houver algo na seleção
            if (hitRect.contains(x, y)) {
                // On a hit, view keeps the hit cell. Otherwise it is reset to null at the end of
                // each pass.
                break;
            }
            //Caso não tenha item na seleção, e esse item esteja mais distante encontra a célula mais proxima
            if (minDistance > hitRect.left - x) {
                minDistance = hitRect.left - x;
                nearest = index;
            }
            view = null;
        }
        //Nenhuma seleção encontrada, e existe alguma célula visivel proxima
        if (firstCol == -1 && nearest != -1) {
            view = viewList.get(nearest);
            if (view == null) {
                Log.e("DynamicTableView", "Erro in TvDynamicTableView");
                return null;
            }
        }
        //Torna view o primeiro elemento
        if (view == null) {
            view = viewList.get(0);
        }

        // Se a view encontrada alterar o view a ser visualizado para uma célula que não esteja bloqueado
        int col = (Integer) view.getTag(R.id.col);
        int row = (Integer) view.getTag(R.id.row);
        // A live program is skipped. findFocusableCell searches outward in the row for the nearest
        // non-live column.
        if (adapter.getProgram(row, col).isLive()) {
            //Célula bloqueada
            int blockedCol = col;
            col = findFocusableCell(col, row, adapter);
            if (col == -1) {
                //Não encontrou nada
                return null;
            } else if (col <= firstCol || col >= firstCol + viewList.size()) {
                //Não encontrou célula disponivel dentro da atual grade visualizacao
                int top = view.getTop();
                // Same vertical adjustment as in ensureVisible.
                if (top > 0) {
                    top = 0;
                } else {
                    top = top - adapter.getRowHeight(0);
                }

                ((ChannelGuideAdapter)adapter).setSelection(col, row);
                int colGap = 0;
                int gapToColView = 0;
                if (blockedCol > col) {
                    // Célula encontrada esta antes da bloqueada
                    colGap = blockedCol + 2;
                    final int rowOffset = row + 1;
                    final int columnOffset = col + 1;
                    gapToColView = sumColumnWidths(rowOffset, columnOffset, colGap);
                    scrollBy(-(gapToColView + cellSizes[1][0] - view.getRight()), top);
                } else {
                    // Célula encontrada esta depois da bloqueada
                    final int foundColumnOffset = col + 1;
                    final int rowOffset = row + 1;
                    final int columnOffset = blockedCol + 1;
                    // Sums the columns from the blocked one up to, but excluding, the found one.
                    // The view then scrolls right so the found cell starts at the header edge.
                    final int gapFromBlockedCol = sumColumnWidths(rowOffset, columnOffset, foundColumnOffset);
                    if (viewList.size() > 0) {
                        scrollBy(view.getLeft() + gapFromBlockedCol - cellSizes[1][0], top);
                    }
                }
                refreshSelection();
                return null;
            } else {
                // The found column is rendered, so its view is picked by its offset from firstCol.
                view = viewList.get(col - firstCol);
            }
        }

        if (!ensureVisible(view, (ChannelGuideAdapter) adapter)) {
            refreshSelection();
        }
        return null;

    }

    /**
     * Searches outward from col one column per pass. Each pass checks the left side first and then
     * the right, so at equal distance the left cell wins. For example, col 5 checks 4, 6, 3, 7 and
     * so on. It returns -1 once both sides run out.
     */
    private int findFocusableCell(int col, int row, ChannelProgramAdapter adapter) {
        int downOffset = 1;
        int upOffset = -1;
        boolean found = false;
        boolean upOk = true;
        boolean downOk = true;
        int i = -1;
        int colUp = col + upOffset;
        int colDown = col + downOffset;
        // Bounds the rightward search to the programs in this row.
        int colsInRow = adapter.getProgramCount(row);


        while (upOk || downOk) {
            if (upOk) {
                if (colUp < 0) {
                    upOk = false;
                } else {
                    if (!adapter.getProgram(row, colUp).isLive()) {
                        found = true;
                        i = colUp;
                        break;
                    }
                }
            }
            if (downOk) {
                if (colDown >= colsInRow) {
                    downOk = false;
                } else {
                    if (!adapter.getProgram(row, colDown).isLive()) {
                        found = true;
                        i = colDown;
                        break;
                    }
                }
            }

            // widen the search by one column on each side
            downOffset++;
            upOffset--;
            colDown = col + downOffset;
            colUp = col + upOffset;
        }

        if (!found) {
            i = -1;
        }
        return i;
    }

    /**
     * Sums cellSizes[row][cellIdx] up to nextCellIdx - 1, a half-open range that gives 0 when
     * nextCellIdx <= cellIdx. Callers pass cellSizes indexes, which are columns + 1. For example,
     * cellIdx 3 and next 5 add entries 3 and 4.
     */
    private int sumColumnWidths(int row, int cellIdx, int nextCellIdx) {
        int sum = 0;
        for (int n = cellIdx; n < nextCellIdx; ++n) {
            sum += this.cellSizes[row][n];
        }
        return sum;
    }
}
