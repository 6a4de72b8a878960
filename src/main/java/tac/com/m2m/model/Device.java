/*
 * Fields are filled through setters after the no-argument constructor and carried across a Parcel
 * as five strings in field order. Null fields survive, since Parcel writes and reads null strings.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another device that is logged in to the same account, as the server lists it.
 */
public class Device implements Parcelable {

	/**
	 * Android requires this public static field to rebuild the object from a parcel.
	 */
	public static final Parcelable.Creator<Device> CREATOR = new DeviceCreator();

	private String uuid;
	private String name;
	private String socketId;
	private String username;
	private String type;

	public Device() {
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSocketId(String socketId) {
		this.socketId = socketId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match Device(Parcel).
		dest.writeString(uuid);
		dest.writeString(name);
		dest.writeString(socketId);
		dest.writeString(username);
		dest.writeString(type);
	}

	/**
	 * Package-private: callers outside this package rebuild a Device through CREATOR.
	 */
	Device(Parcel in) {
		uuid = in.readString();
		name = in.readString();
		socketId = in.readString();
		username = in.readString();
		type = in.readString();
	}
}
