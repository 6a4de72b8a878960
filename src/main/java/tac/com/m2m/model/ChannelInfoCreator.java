/*
 * Parcelable.Creator for ChannelInfo. It is raw-typed, so createFromParcel and newArray return
 * Object and delegate to typed helpers. Those helpers call ChannelInfo's package-private Parcel
 * constructor, which is why this class sits in the same package.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelInfoCreator implements
		Parcelable.Creator {

	ChannelInfoCreator() {
	}

	public ChannelInfo createChannelInfo(Parcel in) {
		return new ChannelInfo(in);
	}

	public ChannelInfo[] newChannelInfoArray(int size) {
		return new ChannelInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createChannelInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newChannelInfoArray(size);
	}

}
