/*
 * Wraps a ChannelInfoModel by handing it to the model's own Parcelable code instead of writing
 * fields itself. writeParcelable stores the model along with its class name, and readParcelable
 * uses this class's loader to find ChannelInfoModel.CREATOR, so the model's writeToParcel and
 * Parcel constructor alone decide the field layout.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ChannelInfoModel$$Parcelable implements Parcelable, ParcelWrapper<ChannelInfoModel> {

    private ChannelInfoModel mModel;

    public ChannelInfoModel$$Parcelable(ChannelInfoModel model) {
        mModel = model;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mModel, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final ChannelInfoModelCreator CREATOR = new ChannelInfoModelCreator();

    public ChannelInfoModel$$Parcelable(Parcel parcel) {
        mModel = (ChannelInfoModel) parcel.readParcelable(ChannelInfoModel$$Parcelable.class.getClassLoader());
    }

    @Override
    public ChannelInfoModel getParcel() {
        return getModel();
    }

    public ChannelInfoModel getModel() {
        return mModel;
    }

}
