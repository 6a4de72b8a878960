/*
 * Parcelable.Creator for ChannelToken. It is raw-typed, so createFromParcel and newArray return
 * Object and delegate to typed helpers. Those helpers call ChannelToken's package-private Parcel
 * constructor, which is why this class sits in the same package.
 */
package tac.com.m2m.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelTokenCreator implements
		Parcelable.Creator {

	ChannelTokenCreator() {
	}

	public ChannelToken createChannelToken(Parcel in) {
		return new ChannelToken(in);
	}

	public ChannelToken[] newChannelTokenArray(int size) {
		return new ChannelToken[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return this.createChannelToken(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newChannelTokenArray(size);
	}

}
