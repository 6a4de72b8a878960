/*
 * Gson request body that sends a token with a count, named "token" and "count".
 */
package tac.com.m2m.model;

import com.google.gson.annotations.SerializedName;

public class TokenCountRequest {
	@SerializedName("token")
	private String token;
	
	@SerializedName("count")
	private int count;
	
	public TokenCountRequest() {
	}
	
	public TokenCountRequest(String token, int count) {
		this.token = token;
		this.count = count;
	}

}
