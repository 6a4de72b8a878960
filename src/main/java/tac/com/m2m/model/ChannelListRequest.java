/*
 * Gson request body that sends a token with an array of channel ids, named "token" and "channels".
 */
package tac.com.m2m.model;

import com.google.gson.annotations.SerializedName;

public class ChannelListRequest {
	@SerializedName("token")
	private String token;
	
	@SerializedName("channels")
	private int[] channels;
	
	public ChannelListRequest() {
	}
	
	public ChannelListRequest(String token, int[] channels) {
		this.token = token;
		this.channels = channels;
	}

}
