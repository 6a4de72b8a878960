/*
 * Adapts a grid of channel programmes for the TV guide and tracks one selected cell as a row and
 * column pair. Binding picks layouts by cell type, hides live cells and colours each programme
 * cell as selected, airing now or plain. The first non-live programme that gets bound becomes the
 * default selection, and setPrograms clears the selection so this happens again. The canMove
 * methods step the selected column left or right past live cells, so a caller must check their
 * result before reading the new selection.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import java.util.Calendar;
import java.util.List;

import tac.com.m2m.model.ProgrammeInfo;
import tac.com.m2m.util.TimeFormatter;

public class ChannelGuideAdapter extends ChannelProgramAdapter
{
	/**
	 * Both stay -1 until a selection exists; bindProgram and setSelection set them, and
	 * setPrograms resets them.
	 */
	private int selectedRow = -1;
	private int selectedCol = -1;

	public ChannelGuideAdapter(Context context, FragmentManager fm, long startTime)
	{
		super(context, fm, startTime);
	}

	@Override
	public int getCellLayout(int row, int col)
	{
		// Each of the four cell types maps to one layout; any other type throws.
		int type = getCellType(row, col);
		int layout = -1;
		switch (type) {
		case TYPE_EMPTY:
			layout = R.layout.tv_black_dummy_header;
			break;
		case TYPE_HEADER:
			layout = R.layout.tv_channel_upper_header;
			break;
		case TYPE_PROGRAM:
			layout = R.layout.tv_tv_channel_item;
			break;
		case TYPE_CHANNEL:
			layout = R.layout.tv_channel_left_row;
			break;
		default:
			throw new RuntimeException("wtf?");
		}
		return layout;
	}

	@Override
	public void computeLayoutSizes()
	{
		// The super call runs first, so these two sizes replace any values it set.
		super.computeLayoutSizes();
		rowHeight = this.resources.getDimensionPixelSize(R.dimen.tv_tv_program_height);
		leftHeaderWidth = this.resources.getDimensionPixelSize(R.dimen.tv_tv_left_header_width);
	}

	@Override
	protected void bindProgram(View view, int row, int col)
	{
		ProgrammeInfo program = getProgram(row, col);
		if (program == null) {
			return;
		}
		// With no selection yet, the first non-live programme bound becomes selected, so the
		// default depends on bind order.
		if ((selectedRow == -1) && (!program.isLive())) {
			selectedRow = row;
			selectedCol = col;
		}
		// Row and column are tagged before the live check, so hidden live cells carry them too.
		view.setTag(R.id.row, row);
		view.setTag(R.id.col, col);
		if (program.isLive()) {
			view.setVisibility(View.INVISIBLE);
			return;
		}
		view.setVisibility(View.VISIBLE);

		TextView txt = (TextView)view.findViewById(R.id.txt_tv_program_time);
		TextView name = (TextView)view.findViewById(R.id.txt_tv_program_name);
		LinearLayout ll = (LinearLayout)view.findViewById(R.id.ll_main_part);

		name.setText(program.getTitle());
		txt.setText(program.getTimeLabel());
		// The selected colour comes before the time check. Otherwise a programme whose start to
		// end range includes the current time, with both ends counted, gets the plain blue.
		if ((selectedRow == row) && (selectedCol == col)) {
			ll.setBackgroundDrawable(this.resources.getDrawable(R.color.tv_program_blue_selected));
		} else {
			long now = Calendar.getInstance().getTimeInMillis();
			if ((now >= program.getStartTime()) && (now <= program.getEndTime())) {
				ll.setBackgroundDrawable(this.resources.getDrawable(R.color.tv_program_blue));
			} else {
				ll.setBackgroundDrawable(this.resources.getDrawable(R.color.full_tv_guide_item));
			}
		}
	}

	@Override
	public synchronized void setPrograms(List<List<ProgrammeInfo>> programs)
	{
		super.setPrograms(programs);
		// Clearing the selection lets the next bindProgram pick a default in the new grid.
		this.selectedRow = -1;
		this.selectedCol = -1;
	}

	/**
	 * This moves the selection when it succeeds, and is more than a check. It walks left past live
	 * cells. For a row of A, live, B with column 2 selected, index goes 1, then 0, so column 0 is
	 * selected and true returned. A column of 0 or -1 returns false at once.
	 */
	public boolean canMoveBackward()
	{
		if (this.selectedCol <= 0) {
			return false;
		}
		List<ProgrammeInfo> row = this.programs.get(this.selectedRow);
		int index = this.selectedCol - 1;
		while ((index > -1) && (row.get(index).isLive())) {
			index--;
		}
		if (index < 0) {
			return false;
		}
		this.selectedCol = index;
		return true;
	}

	public boolean canMoveForward()
	{
		// No selection or a row past the end means no move.
		if (this.selectedRow < 0 || this.programs.size() <= this.selectedRow) {
			return false;
		}
		int nextCol = this.selectedCol + 1;
		List<ProgrammeInfo> row = this.programs.get(this.selectedRow);
		int rowCount = row.size();
		while ((nextCol < rowCount) && (row.get(nextCol).isLive())) {
			nextCol++;
		}
		if (nextCol < rowCount) {
			this.selectedCol = nextCol;
			return true;
		}
		// Past the end of the row list, getProgram may still give a cell; if it is non-null, the
		// selection moves there.
		if (getProgram(this.selectedRow, nextCol) != null) {
			this.selectedCol = nextCol;
			return true;
		}
		return false;
	}

	@Override
	protected void bindHeader(View view, int row, int col)
	{
		TextView txt = (TextView)view.findViewById(R.id.txt_tv_channel_header);
		// each header column covers half an hour
		long headerTime = (long) (this.startTime + col * SLOT_SECONDS * 1000.0D);
		txt.setText(TimeFormatter.formatTime(headerTime));
		// For the header row (-1), the label of column 1 becomes the now title when currentOffset
		// is over 25, and otherwise that of column 0.
		if (this.currentOffset > 25) {
			if ((row == -1) && (col == 1)) {
				txt.setText(this.resources.getString(R.string.now_title));
			}
		} else if ((row == -1) && (col == 0)) {
			txt.setText(this.resources.getString(R.string.now_title));
		}
	}

	public int getSelectedRow()
	{
		return this.selectedRow;
	}

	public boolean canMoveToPreviousRow()
	{
		// Row 0 has no row above it, and -1 is no selection.
		return this.selectedRow > 0;
	}

	public int getLastRowIndex()
	{
		// An empty list gives -1.
		return this.programs.size() - 1;
	}

	public int getRowCount()
	{
		return this.programs == null ? 0 : this.programs.size();
	}

	public int getSelectedColumn()
	{
		return this.selectedCol;
	}

	/**
	 * Takes column before row, unlike the getters' row and column naming.
	 */
	public void setSelection(int col, int row)
	{
		this.selectedCol = col;
		this.selectedRow = row;
	}

	public ProgrammeInfo getSelectedProgram()
	{
		// Gives null only when there are no rows.
		return this.programs.size() == 0 ? null : this.programs.get(this.selectedRow).get(this.selectedCol);
	}
}
