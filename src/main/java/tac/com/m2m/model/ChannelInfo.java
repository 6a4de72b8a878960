/*
 * Parcelable channel model holding an id, name, stream URL, logo path, programme details and a
 * ChannelToken. Equality and hashing use only the channel id. The stream URL is built from the
 * stored URL and the token. Only some fields survive parceling.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import tac.com.m2m.App;

public class ChannelInfo implements Parcelable {
	
	public static final Parcelable.Creator<ChannelInfo> CREATOR = new ChannelInfoCreator();

	private int channelId;
	private String name;
	private String streamUrl;
	private String logoPath;
	private String nextProgramme;
	private String description;
	private ChannelToken token;
	private long startTime;
	private long endTime;
	private String currentProgramme;
	private long updatedAt;
	private long nextStartTime;
	
	/**
	 * Leaves channelId at 0, so every instance built this way equals every other one built this
	 * way.
	 */
	public ChannelInfo(String name, String streamUrl, String description, String nextProgramme, String logoPath) {
		this.name = name;
		this.streamUrl = streamUrl;
		this.description =description;
		this.nextProgramme = nextProgramme;
		this.logoPath = logoPath;
		token = new ChannelToken();
	}

	public ChannelInfo(int channelId, String name, String streamUrl, String description, String nextProgramme, String logoPath) {
		this.channelId = channelId;
		this.name = name;
		this.streamUrl = streamUrl;
		this.description =description;
		this.nextProgramme = nextProgramme;
		this.logoPath = logoPath;
		token = new ChannelToken();
	}
	
	public ChannelToken getToken() {
		return token;
	}
	
	public void setToken(ChannelToken token) {
		this.token = token;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getChannelId() {
		return channelId;
	}
	
	public String getName() {
		return name;
	}

	public String getStreamUrl() {
		String url = streamUrl;
		// The token is appended as a query string only when it is non-empty and no header is set.
		// For example, stored URL S with token "t=1" and an empty header gives S + "?t=1". With a
		// header set, S is returned unchanged.
		if (token != null && TextUtils.isEmpty(token.getHeader()) && !TextUtils.isEmpty(token.getToken())) {
			url += "?" +token.getToken(); 
		}		
		return url;
	}	
	
	public String getNextProgramme() {
		return nextProgramme;
	}

	public String getLogoPath() {
		return logoPath;
	}

	public void loadLogo(ImageView imageView) {
		// Uses the same dev or production base path as ChannelImageDownloader, and the logo path
		// is appended as is.
		String basePath = App.isDev ? "https://api.dev.tvservice.example/assets/images/channels/"
				: "https://api.tvservice.example/assets/images/channels/"; 
		App.getImageLoader().displayImage(basePath + logoPath, imageView);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only id, name, stream, description, next programme and logo path are written; token,
		// current programme, times and updatedAt are lost. The order must match ChannelInfo(Parcel).
		dest.writeInt(channelId);
		dest.writeString(name);
		dest.writeString(streamUrl);
		dest.writeString(description);
		dest.writeString(nextProgramme);
		dest.writeString(logoPath);
	}
	
    ChannelInfo(Parcel in) {
        this.channelId = in.readInt();
        this.name = in.readString();
        this.streamUrl = in.readString();
        this.description = in.readString();
        this.nextProgramme = in.readString();
        this.logoPath = in.readString();
        // The token is not parceled, so an unpacked channel starts with an empty token.
        this.token = new ChannelToken();
    }
    
    @Override
    public boolean equals(Object o) {
    	// Two channels with the same id are equal even if their other fields differ, and hashCode
    	// returns that id so the two stay consistent.
    	return o instanceof ChannelInfo && ((ChannelInfo)o).getChannelId() == channelId;
    }

    @Override
    public int hashCode() {
    	return channelId;
    }

	public void setCurrentProgramme(String currentProgramme) {
		this.currentProgramme = currentProgramme;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public String getCurrentProgramme() {
		return currentProgramme;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public long getEndTime() {
		return endTime;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setNextStartTime(long nextStartTime) {
		this.nextStartTime = nextStartTime;
	}

	public String getDescription() {
		return description;
	}

}
