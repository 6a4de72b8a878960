/*
 * Wraps a ChannelEpg so it can travel in an Android Parcel, reaching its private fields by name
 * through InjectionUtil. writeToParcel and the Parcel constructor must stay in step: a presence
 * flag, then image, the programme list (a count, then for each item a flag and six fields), then
 * id and title, in exactly that order. CREATOR rebuilds the wrapper through the Parcel
 * constructor, and getParcel hands back the wrapped channel.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;

public class ChannelEpgModel$$Parcelable implements Parcelable, ParcelWrapper<ChannelEpg> {

    private ChannelEpg mChannelEpg;

    public ChannelEpgModel$$Parcelable(ChannelEpg channelEpg) {
        mChannelEpg = channelEpg;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // -1 marks a null channel and is written with no body; the reading constructor checks this
        // flag before reading any field.
        if (mChannelEpg == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeChannelEpg(mChannelEpg, parcel, flags);
        }
    }

    private void writeChannelEpg(ChannelEpg channelEpg, Parcel parcel, int flags) {
        parcel.writeString(InjectionUtil.getField(String.class, ChannelEpg.class, channelEpg, "image"));
        // A null list is written as count -1, which is kept apart from an empty list written as 0;
        // readChannelEpg turns any negative count back into null.
        if (InjectionUtil.getField(List.class, ChannelEpg.class, channelEpg, "mEpgProgramModel") == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(InjectionUtil.getField(List.class, ChannelEpg.class, channelEpg, "mEpgProgramModel").size());
            for (EpgProgramModel epgProgramModel : ((List<EpgProgramModel>) InjectionUtil.getField(List.class, ChannelEpg.class, channelEpg, "mEpgProgramModel"))) {
                // A null element keeps its slot as a lone -1 flag, so the list read back has the
                // same size with nulls at the same positions; for example [a, null] is written as
                // 2, then 1 and a's six fields, then -1.
                if (epgProgramModel == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeEpgProgramModel(epgProgramModel, parcel, flags);
                }
            }
        }
        // id follows the list and title comes last; readChannelEpg reads in this order, so
        // swapping any two writes would put values into the wrong fields or misread the rest of
        // the stream.
        parcel.writeInt((int) InjectionUtil.getField(int.class, ChannelEpg.class, channelEpg, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, ChannelEpg.class, channelEpg, "title"));
    }

    /**
     * The six fields go out as icon, channel id, stop, title, start, description;
     * readEpgProgramModel reads them back in this same order.
     */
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

    public static final ChannelEpgModelCreator CREATOR = new ChannelEpgModelCreator();

    public ChannelEpgModel$$Parcelable(Parcel parcel) {
        // The presence flag is consumed first; -1 leaves the wrapped channel null and nothing more
        // is read.
        mChannelEpg = parcel.readInt() == -1 ? null : readChannelEpg(parcel);
    }

    private ChannelEpg readChannelEpg(Parcel parcel) {
        // The channel is built with its no-argument constructor and then filled field by field, so
        // ChannelEpg must keep that constructor.
        ChannelEpg channelEpg = new ChannelEpg();
        InjectionUtil.setField(ChannelEpg.class, channelEpg, "image", parcel.readString());
        int size = parcel.readInt();
        List<EpgProgramModel> list;
        // Any negative count, not only -1, gives a null list rather than an empty one.
        if (size < 0) {
            list = null;
        } else {
            list = new ArrayList<EpgProgramModel>();
            for (int index = 0; index < size; index++) {
                EpgProgramModel epgProgramModel;
                if (parcel.readInt() == -1) {
                    epgProgramModel = null;
                } else {
                    epgProgramModel = readEpgProgramModel(parcel);
                }
                list.add(epgProgramModel);
            }
        }
        InjectionUtil.setField(ChannelEpg.class, channelEpg, "mEpgProgramModel", list);
        InjectionUtil.setField(ChannelEpg.class, channelEpg, "id", parcel.readInt());
        InjectionUtil.setField(ChannelEpg.class, channelEpg, "title", parcel.readString());
        return channelEpg;
    }

    private EpgProgramModel readEpgProgramModel(Parcel parcel) {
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
    public ChannelEpg getParcel() {
        return getChannelEpg();
    }

    public ChannelEpg getChannelEpg() {
        return mChannelEpg;
    }

}
