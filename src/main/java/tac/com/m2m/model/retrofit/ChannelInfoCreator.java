/*
 * Parcelable.Creator used as ChannelInfoModel.CREATOR: createFromParcel calls the package-private
 * ChannelInfoModel Parcel constructor, and newArray returns a typed array of the requested size.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelInfoCreator implements Parcelable.Creator {
    public ChannelInfoModel createFromParcel(Parcel parcel)
    {
        return this.createChannelInfo(parcel);
    }

    public ChannelInfoModel createChannelInfo(Parcel parcel)
    {
        return new ChannelInfoModel(parcel);
    }

    public ChannelInfoModel[] newArray(int size)
    {
        return this.newChannelInfoArray(size);
    }

    public ChannelInfoModel[] newChannelInfoArray(int size)
    {
        return new ChannelInfoModel[size];
    }
}
