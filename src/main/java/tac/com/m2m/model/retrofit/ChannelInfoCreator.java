package tac.com.m2m.model.retrofit;

/**
 * CREATOR of ChannelInfoModel itself. It reads fields in the order ChannelInfoModel.writeToParcel
 * wrote them.
 */
final class ChannelInfoCreator implements android.os.Parcelable.Creator {
    public ChannelInfoModel createFromParcel(android.os.Parcel parcel)
    {
        return this.createChannelInfo(parcel);
    }

    public ChannelInfoModel createChannelInfo(android.os.Parcel parcel)
    {
        return new ChannelInfoModel(parcel);
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public ChannelInfoModel[] newArray(int size)
    {
        return this.newChannelInfoArray(size);
    }

    public ChannelInfoModel[] newChannelInfoArray(int size)
    {
        return new ChannelInfoModel[size];
    }
}
