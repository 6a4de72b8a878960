/*
 * Parcelable.Creator for Device. It is raw-typed, so createFromParcel and newArray return Object
 * and delegate to typed helpers. Those helpers call Device's Parcel constructor.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceCreator implements
		Parcelable.Creator {

	DeviceCreator() {
	}

	public Device createDevice(Parcel in) {
		return new Device(in);
	}

	public Device[] newDeviceArray(int size) {
		return new Device[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createDevice(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newDeviceArray(size);
	}

}
