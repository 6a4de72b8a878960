/*
 * Parcelable.Creator held as ChannelInfoModel$$Parcelable.CREATOR, separate from
 * ChannelInfoCreator: createFromParcel builds the wrapper, whose constructor reads the nested
 * model, and newArray allocates a typed wrapper array of the given size.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelInfoModelCreator implements Parcelable.Creator {
    public ChannelInfoModel$$Parcelable createFromParcel(Parcel parcel)
    {
        return this.createChannelInfoModel(parcel);
    }

    public ChannelInfoModel$$Parcelable createChannelInfoModel(Parcel parcel)
    {
        return new ChannelInfoModel$$Parcelable(parcel);
    }

    public ChannelInfoModel$$Parcelable[] newArray(int size)
    {
        return this.newChannelInfoModelArray(size);
    }

    public ChannelInfoModel$$Parcelable[] newChannelInfoModelArray(int size)
    {
        return new ChannelInfoModel$$Parcelable[size];
    }
}
