/*
 * Programme listing used where a ProgrammeInfo is expected. The three-argument constructor builds
 * a slot with only times and a channel and marks it live. The full constructor adds title,
 * description, image and extra text and marks it not live. Both give each instance a random opaque
 * color. The time label comes from TimeFormatter, and the duration from the millisecond start and
 * end times.
 */
package tac.com.m2m.model;

import android.graphics.Color;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import tac.com.m2m.util.TimeFormatter;

public class Programme implements ProgrammeInfo {
	
	private static long MILLIS_PER_SECOND = 1000L;
	private static long MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
	/**
	 * 30 × 60,000 = 1,800,000 ms; public, static and not final, so any code can change it.
	 */
	public static int THIRTY_MINUTES_MILLIS = (int)(30 * MILLIS_PER_MINUTE);
	
	private String description;
	private String title;
	private String imageUrl;
	private long startTime;
	private long endTime;
	private int channelId;
	private boolean live;
	private String extra;
	
	/**
	 * 60 × 60,000 = 3,600,000 ms.
	 */
	private int oneHourMillis = (int)(60 * MILLIS_PER_MINUTE);
	
	private int color;
		
	public Programme(long startTime, long endTime, int channelId) {
		this.startTime = startTime;
		this.channelId = channelId;
		this.endTime = endTime;
		this.live = true;
		Random random = new Random();
		// Alpha is 255 and nextInt(256) gives 0 to 255 for each channel, so the color is always
		// fully opaque.
		this.color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
	}

	public Programme(String title, String description, long startTime, long endTime, int channelId, String imageUrl, String extra) {
		this.title = title;
		this.description = description;
		this.startTime = startTime;
		this.endTime = endTime;
		this.channelId = channelId;
		this.live = false;
		Random random = new Random();
		this.color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
		this.imageUrl = imageUrl;
		this.extra = extra;
	}
	
	@Override
	public String toString() {
		String ret = "Title = " + title;
		// A new formatter is made on each call and uses the default time zone.
		DateFormat sdf = new SimpleDateFormat("HH:mm:ss dd MM yyyy");
		ret += " StartDate = " + sdf.format(new Date(this.startTime)); 
		ret += " endDate = " + sdf.format(new Date(this.endTime)); 
		return ret;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public long getEndTime() {
		return endTime;
	}

	public String getTimeLabel() {
		// Passes this programme to TimeFormatter, which uses its start and end times.
		return TimeFormatter.formatTimeRange(this);
	}

	
	/**
	 * baseTime is ignored, and times are in milliseconds; for example, start 0 and end 5,400,000
	 * give 5,400 seconds.
	 */
	public long getDurationSeconds(long baseTime) {
		// Integer division truncates, so 5,400,999 ms gives 5,400 seconds.
		return (endTime - startTime) / 1000;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getDescription() {
		return description;
	}

	public int getChannelId() {
		return channelId;
	}

	@Override
	public boolean isLive() {
		return live;
	}
}
