/*
 * Supplies cells for a TV guide grid. Rows are channels and columns are programmes; row -1 is a
 * header of half-hour time labels and column -1 holds channel icons. Time becomes pixels at
 * slotWidth per 30-minute slot, where slotWidth comes from the screen width and the zoom factor.
 * The constructor and setStartTime snap startTime down to the half hour, then recompute the
 * day-boundary offsets and the slot count, all of which read the snapped value. Program cells pass
 * taps to the listener through ProgramClickListener.
 */
package tac.com.m2m.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tac.m2m.tv.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tac.com.m2m.App;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.model.ProgrammeInfo;
import tac.com.m2m.util.TimeFormatter;

public class ChannelProgramAdapter extends ObservableAdapter<ProgrammeInfo> {

	private Context context;

	protected final int TYPE_CHANNEL = 0;
	protected final int TYPE_HEADER = 1;
	protected final int TYPE_PROGRAM = 2;
	protected final int TYPE_EMPTY = 3;

	private final LayoutInflater inflater;

	/**
	 * Changed by setStartTime. baseTime keeps the constructor value and is the reference for
	 * programme duration widths.
	 */
	protected long startTime;
	protected long baseTime;
	protected int rowHeight;
	/**
	 * Minutes past the snapped half hour, in pixels; set by alignStartTime.
	 */
	protected int currentOffset; // Current time indicator from start in pixel
									// width
	protected int leftHeaderWidth;
	protected Date startDate;
	protected Resources resources;

	protected FragmentManager fragmentManager;

	protected List<List<ProgrammeInfo>> programs;

	private int slotWidth; // Based on Zoom factor
	private int slotCount = 192; // 4 days in 30 min units
	protected final int HOUR_SECONDS = 3600;
	/**
	 * 1800.0 seconds; 3600 / 2 divides exactly before the widening to double.
	 */
	protected final double SLOT_SECONDS = HOUR_SECONDS / 2;
	private int dayWidth, contentWidth; // Based on screen size
	private int headerHeight;
	private int nowOffset;
	private int day1Offset, day2Offset, day3Offset; // Day offsets measured by
													// width in pixels

	private float zoomFactor = 3.0f;

	/**
	 * context must be an Activity, because its window manager supplies the screen size.
	 * computeLayoutSizes must run first, since toPixelWidth reads slotWidth.
	 */
	public ChannelProgramAdapter(Context context,
			FragmentManager fragmentManager, long startTime) {

		this.context = context;
		this.startTime = startTime;
		this.baseTime = startTime;

		this.resources = this.context.getResources();
		this.inflater = LayoutInflater.from(context);

		this.fragmentManager = fragmentManager;

		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		screenSize = new Point();
		display.getSize(screenSize);

		this.computeLayoutSizes();
		this.alignStartTime();
		this.computeDayOffsets();
		this.computeSlotCount();
	}

	/**
	 * Counts whole half-hour slots from startTime to midnight of the date four days later,
	 * truncating any remainder. For example, a startTime of 20:30 gives 3.5 h to midnight plus 72
	 * h, which is 151 slots.
	 */
	private void computeSlotCount() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(startTime);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.add(Calendar.DATE, 4);
		long millis = calendar.getTimeInMillis() - this.startTime;
		slotCount = (int) ((millis) / (30 * 60 * 1000));
	}

	/**
	 * Only the time-derived values are recomputed; layout sizes and baseTime stay as they are.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
		this.alignStartTime();
		this.computeDayOffsets();
		this.computeSlotCount();
	}

	private Point screenSize;

	/**
	 * The width left after the channel column is divided by the zoom factor, so at zoom 3 three
	 * slots (1.5 h) fill it. For example, 1000 px content minus a 100 px column gives slotWidth
	 * 300 and dayWidth 300.
	 */
	protected void computeLayoutSizes() {
		contentWidth = screenSize.x
				- (resources.getDimensionPixelSize(R.dimen.tv_table_margin) * 2);
		rowHeight = resources.getDimensionPixelSize(R.dimen.tv_program_height);
		headerHeight = resources.getDimensionPixelSize(R.dimen.tv_time_height);
		leftHeaderWidth = resources
				.getDimensionPixelSize(R.dimen.tv_left_header_width);

		slotWidth = Math.round((contentWidth - getLeftHeaderWidth(0))
				/ zoomFactor);

		dayWidth = (contentWidth - getLeftHeaderWidth(0)) / 3;
	}

	// Set the current time indicator
	private void alignStartTime() {
		// Rounds down to the half hour using the deprecated Date setters in the default time zone.
		// 10:17 becomes 10:00 with currentOffset covering 17 minutes; 10:42 becomes 10:30 with 12
		// minutes.
		Date dtime = new Date(startTime);
		int minutes = dtime.getMinutes();
		if (30 - minutes > 0) {
			this.currentOffset = toPixelWidth(minutes * 60);
			dtime.setMinutes(0);
		} else {
			this.currentOffset = toPixelWidth((minutes - 30) * 60);
			dtime.setMinutes(30);
		}
		dtime.setSeconds(0);
		startTime = dtime.getTime();
		startDate = dtime;
	}

	/**
	 * Each dayNOffset is the pixel distance from startTime to local midnight N days after today's
	 * date, which is taken from the current clock, not from startTime.
	 */
	public void computeDayOffsets() {
		computeNowOffset();

		GregorianCalendar calendar = new GregorianCalendar();

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Date oneDayAfter = startOfDay(calendar);

		long seconds = TimeUnit.MILLISECONDS.toSeconds(oneDayAfter.getTime()
				- startTime);
		day1Offset = toPixelWidth(seconds);

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Date twoDaysAfter = startOfDay(calendar);

		seconds = TimeUnit.MILLISECONDS.toSeconds(twoDaysAfter.getTime()
				- startTime);
		day2Offset = toPixelWidth(seconds);

		calendar.add(Calendar.DAY_OF_MONTH, 1);
		Date threeDaysAfter = startOfDay(calendar);

		seconds = TimeUnit.MILLISECONDS.toSeconds(threeDaysAfter.getTime()
				- startTime);
		day3Offset = toPixelWidth(seconds);
	}

	/**
	 * Pixel distance from startTime to the current time, after a fixed 9000 ms is subtracted.
	 */
	public void computeNowOffset() {
		Calendar calendar = Calendar.getInstance();
		long millis = calendar.getTimeInMillis();
		millis = millis - startTime - 9000L;
		long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
		nowOffset = toPixelWidth(seconds);
	}

	/**
	 * Changes the calendar's milliseconds field and returns local midnight of the calendar's date.
	 */
	private Date startOfDay(GregorianCalendar calendar) {
		calendar.set(Calendar.MILLISECOND, 0);
		Date date = calendar.getTime();
		date.setSeconds(0);
		date.setMinutes(0);
		date.setHours(0);
		return date;
	}

	public int getProgramCount(int row) {
		return programs.get(row).size();
	}

	public int getChannelCount() {
		return programs == null ? 0 : programs.size();
	}

	public int getSlotCount() {
		return slotCount;
	}

	/**
	 * Every column has the same width; programme cells are sized by getProgramWidth instead.
	 */
	public int getColumnWidth(int column) {
		return slotWidth;
	}

	public int getLeftHeaderWidth(int row) {
		return leftHeaderWidth;
	}

	// Create or Bind the view
	public View getCellView(int row, int column, View convertView,
			ViewGroup parent) {

		// A layout is inflated only when nothing is recycled. A recycled view is assumed to match
		// this cell's type.
		View view;
		if (convertView == null) {
			int layout = getCellLayout(row, column);
			view = inflater.inflate(layout, parent, false);
		} else {
			view = convertView;
		}

		int type = getCellType(row, column);

		switch (type) {

		case TYPE_CHANNEL: {

			ImageView image = (ImageView) view
					.findViewById(R.id.tv_channel_icon);
			int channelId = programs.get(row).get(0).getChannelId();
			Integer tag = (Integer) view.getTag();
			if (tag == null || !tag.equals(channelId)) {
				String imageURL = "channel://" + channelId;
				App.getImageLoader().displayImage(imageURL, image);
				view.setTag(channelId);
			}

			view.setOnClickListener(new ChannelClickListener(this));
		}

			break;

		case TYPE_HEADER:
			bindHeader(view, row, column);
			break;

		case TYPE_PROGRAM:
			bindProgram(view, row, column);
			// A new listener is made on each bind so it captures this row and column.
			view.setOnClickListener(new ProgramClickListener(this, row, column));
			break;

		case TYPE_EMPTY:
			break;

		default:
			throw new RuntimeException("wtf?");
		}

		return view;
	}

	protected void bindHeader(View view, int row, int column) {
		TextView text = (TextView) view
				.findViewById(R.id.txt_tv_channel_header);
		// Column c shows startTime plus c half hours; for example, column 3 after a 10:00 start
		// shows 11:30.
		long headerTime = (long) (startTime + (column * SLOT_SECONDS * 1000));
		String formatted = TimeFormatter.formatTime(headerTime);
		text.setText(formatted);
	}

	protected void bindProgram(View view, int row, int column) {
		ProgrammeInfo program = getProgram(row, column);

		if (program != null) {
			// Live entries are hidden but still take up their width in the row.
			if (program.isLive()) {
				view.setVisibility(View.INVISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
				TextView time = (TextView) view
						.findViewById(R.id.txt_tv_program_time);
				TextView title = (TextView) view
						.findViewById(R.id.txt_tv_program_name);
				View leftBorder = view.findViewById(R.id.tv_program_left_border);
				View upperBorder = view.findViewById(R.id.tv_program_upper_border);

				title.setText(program.getTitle());
				time.setText(program.getTimeLabel());

				Calendar calendar = Calendar.getInstance();
				long now = calendar.getTimeInMillis();

				// A programme airing now, with both bounds inclusive, gets the current-programme
				// background.
				if (now >= program.getStartTime()
						&& now <= program.getEndTime()) {
					view.setBackgroundDrawable(resources
							.getDrawable(M2MAppImpl.getCurrentProgramBackground()));
				} else {
					view.setBackgroundDrawable(resources
							.getDrawable(M2MAppImpl.getProgramBackground()));
				}
			}
		}
	}

	public int getCellLayout(int row, int column) {

		int layout = 0;

		int type = getCellType(row, column);

		switch (type) {

		case TYPE_CHANNEL:
			layout = M2MAppImpl.getChannelCellLayout();
			break;

		case TYPE_HEADER:
			layout = M2MAppImpl.getHeaderCellLayout();
			break;

		case TYPE_EMPTY:
			layout = R.layout.dummy_header;
			break;

		case TYPE_PROGRAM:
			layout = R.layout.tv_channel_item;
			break;

		default:
			throw new RuntimeException("wtf?");
		}

		return layout;
	}

	/**
	 * A column past the end of the row's list gets zero width.
	 */
	public int getProgramWidth(int row, int column) {
		List<ProgrammeInfo> list = programs.get(row);
		return column < list.size() ? getDurationWidth(list.get(column)) : 0;
	}

	private int getDurationWidth(ProgrammeInfo p) {
		return toPixelWidth(p.getDurationSeconds(baseTime));
	}

	/**
	 * Seconds are scaled at slotWidth per 1800 s and rounded. With slotWidth 300, 45 minutes (2700
	 * s) gives 450 px.
	 */
	private int toPixelWidth(long seconds) {
		return (int) Math.round(slotWidth * seconds / SLOT_SECONDS);
	}

	public int getRowHeight(int row) {
		// A negative row is the time header.
		return row < 0 ? headerHeight : rowHeight;
	}

	/**
	 * -1 marks the header row or the header column; when both are negative, the cell is the
	 * top-left corner.
	 */
	public int getCellType(int row, int column) {

		if (row < 0 && column < 0) {
			return TYPE_EMPTY;
		} else if (row < 0) {
			return TYPE_HEADER;
		} else if (column < 0) {
			return TYPE_CHANNEL;
		} else {
			return TYPE_PROGRAM;
		}
	}

	public int getViewTypeCount() {
		return 4;
	}

	public int getCurrentOffset() {
		return currentOffset;
	}

	/**
	 * Unlike nowOffset, this reads the live clock with no adjustment and logs the minutes elapsed.
	 */
	public int getCurrentPosition() {
		Log.d("ChannelAdapter", "CurrentTime = "
				+ TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()
						- startTime));
		return toPixelWidth(TimeUnit.MILLISECONDS.toSeconds(System
				.currentTimeMillis() - startTime));
	}

	public int getDay1Offset() {
		return day1Offset;
	}

	public int getDay2Offset() {
		return day2Offset;
	}

	public int getDay3Offset() {
		return day3Offset;
	}

	public int getNowOffset() {
		return nowOffset;
	}

	/**
	 * When null, program taps are ignored.
	 */
	ProgramSelectListener listener;

	public ProgrammeInfo getProgram(int row, int column) {
		// Returns null when there are no schedules or the column is past the row's end. row must
		// be in range.
		if (programs == null || programs.size() == 0) {
			return null;
		}

		List<ProgrammeInfo> list = programs.get(row);
		return column < list.size() ? list.get(column) : null;
	}

	/**
	 * Realigns to the first channel's first programme before storing, so that list must not be
	 * empty.
	 */
	public synchronized void setPrograms(List<List<ProgrammeInfo>> schedules) {
		if(schedules.size() > 0){
			this.setStartTime(schedules.get(0).get(0).getStartTime());
		}
		this.programs = schedules;
	}

	public int getChannelProgramCount(int row) {
		return programs.get(row).size();
	}

	public boolean isRowSelectable(int row) {
		// A row is selectable if it has two or more programmes, or exactly one that is not live.
		// && binds tighter than ||.
		return programs.get(row).size() > 1 || programs.get(row).size() == 1 && !programs.get(row).get(0).isLive();
	}
}
