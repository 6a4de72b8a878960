/*
 * Wraps a single EpgProgramModel for an Android Parcel, reaching its private fields by name
 * through InjectionUtil. The stream holds a presence flag, -1 for null and 1 otherwise, then six
 * fields in the order icon, channel id, stop, title, start, description.
 * ChannelEpgModel$$Parcelable writes each programme in the same layout, so the two classes must
 * change together.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class EpgProgramModel$$Parcelable implements Parcelable, ParcelWrapper<EpgProgramModel> {

    private EpgProgramModel mEpgProgramModel;

    public EpgProgramModel$$Parcelable(EpgProgramModel epgProgramModel) {
        mEpgProgramModel = epgProgramModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null programme writes only the -1 flag, and the Parcel constructor then reads nothing
        // further.
        if (mEpgProgramModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeEpgProgramModel(mEpgProgramModel, parcel, flags);
        }
    }

    private void writeEpgProgramModel(EpgProgramModel epgProgramModel, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, EpgProgramModel.class, epgProgramModel, "mIcon"));
        parcel.writeInt((int) InjectionUtil.getField(int.class, EpgProgramModel.class, epgProgramModel, "mChannelId"));
        parcel.writeString(InjectionUtil.getField(String.class, EpgProgramModel.class, epgProgramModel, "mStop"));
        parcel.writeString(InjectionUtil.getField(String.class, EpgProgramModel.class, epgProgramModel, "mTitle"));
        parcel.writeString(InjectionUtil.getField(String.class, EpgProgramModel.class, epgProgramModel, "mStart"));
        parcel.writeString(InjectionUtil.getField(String.class, EpgProgramModel.class, epgProgramModel, "mDescription"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final EpgProgramModelCreator CREATOR = new EpgProgramModelCreator();

    public EpgProgramModel$$Parcelable(Parcel parcel) {
        // -1 gives a null programme; any other flag value leads on to reading the six fields.
        mEpgProgramModel = parcel.readInt() == -1 ? null : readEpgProgramModel(parcel);
    }

    private EpgProgramModel readEpgProgramModel(Parcel parcel) {
        // InjectionUtil looks fields up by these strings, so renaming a field in EpgProgramModel
        // means changing each string here and in ChannelEpgModel$$Parcelable.
        EpgProgramModel epgProgramModel = new EpgProgramModel();
        InjectionUtil.setField(EpgProgramModel.class, epgProgramModel, "mIcon", parcel.readString());
        InjectionUtil.setField(EpgProgramModel.class, epgProgramModel, "mChannelId", parcel.readInt());
        InjectionUtil.setField(EpgProgramModel.class, epgProgramModel, "mStop", parcel.readString());
        InjectionUtil.setField(EpgProgramModel.class, epgProgramModel, "mTitle", parcel.readString());
        InjectionUtil.setField(EpgProgramModel.class, epgProgramModel, "mStart", parcel.readString());
        InjectionUtil.setField(EpgProgramModel.class, epgProgramModel, "mDescription", parcel.readString());
        return epgProgramModel;
    }

    @Override
    public EpgProgramModel getParcel() {
        return getEpgProgramModel();
    }

    public EpgProgramModel getEpgProgramModel() {
        return mEpgProgramModel;
    }

}
