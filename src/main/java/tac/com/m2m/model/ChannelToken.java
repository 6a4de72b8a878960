/*
 * Parcelable access token for a stream, holding the token, a version, an optional header and a map
 * of string parameters. ChannelInfo appends the token to its stream URL only when the header is
 * empty. Parceling writes the token, header, version, parameter count and then each key/value
 * pair, and ChannelToken(Parcel) reads them back in that same order.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ChannelToken implements Parcelable {
	
	public static final Parcelable.Creator<ChannelToken> CREATOR = new ChannelTokenCreator();

	private String token;
	private int version;
	private String header;
	/**
	 * Created by both constructors, so it is never null after construction.
	 */
	private HashMap<String, String> params;
	
	public ChannelToken() {
		params = new HashMap<String, String>();
	}

	public String getToken() {
		return token;
	}
	
	public void setToken(String token) {
		this.token = token;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}
	
	/**
	 * Returns the live map, so changes made by the caller alter this token.
	 */
	public HashMap<String, String> getParams() {
		return params;
	}
	
	public void putParam(String key, String value) {
		params.put(key, value);
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes token, header, version, param count, then key/value pairs. The order must match
		// ChannelToken(Parcel).
		dest.writeString(token);
		dest.writeString(header);
		dest.writeInt(version);
		// The count goes first so the reader knows how many pairs follow; two params write the int
		// 2 and then four strings.
		dest.writeInt(params.size());
		for (Map.Entry<String, String> param : params.entrySet()) {
			dest.writeString(param.getKey());
			dest.writeString(param.getValue());
		}
	}
	
    ChannelToken(Parcel in) {
        token = in.readString();
        header = in.readString();
        version = in.readInt();
        int size = in.readInt();
        params = new HashMap<String, String>();
        for(int i=0;i<size;i++) {
        	// Java evaluates arguments left to right, so the key is read before its value.
        	params.put(in.readString(), in.readString());
        }
    }
    
    @Override
    public String toString() {
    	return "token = " + token + "header = " + header + "sizw = " + params.size();
    }

}
