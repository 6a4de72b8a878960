/*
 * Read-only view of a scheduled programme: its text, image, channel, times, label, duration and
 * whether it is live.
 */
package tac.com.m2m.model;

public interface ProgrammeInfo {
	
	public String getImageUrl();
	
	public long getStartTime();
	
	public long getEndTime();
	
	public String getTimeLabel();
	
	public long getDurationSeconds(long baseTime);
	
	public String getTitle();
	
	public String getDescription();

	public int getChannelId();

	public boolean isLive();

}
