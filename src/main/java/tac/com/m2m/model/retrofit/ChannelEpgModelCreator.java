/*
 * Parcelable.Creator held as ChannelEpgModel$$Parcelable.CREATOR: createFromParcel rebuilds a
 * wrapper through its Parcel constructor, and newArray allocates a typed array of the requested
 * size, each delegating to a named helper.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelEpgModelCreator implements Parcelable.Creator {
    public ChannelEpgModel$$Parcelable createFromParcel(Parcel parcel)
    {
        return this.createChannelEpg(parcel);
    }

    public ChannelEpgModel$$Parcelable createChannelEpg(Parcel parcel)
    {
        return new ChannelEpgModel$$Parcelable(parcel);
    }

    public ChannelEpgModel$$Parcelable[] newArray(int size)
    {
        return this.newChannelEpgArray(size);
    }

    public ChannelEpgModel$$Parcelable[] newChannelEpgArray(int size)
    {
        return new ChannelEpgModel$$Parcelable[size];
    }
}
