/*
 * Parcelable.Creator held as EpgProgramModel$$Parcelable.CREATOR: createFromParcel reads a wrapper
 * through its Parcel constructor, whose wrapped programme is null when the stream starts with -1,
 * and newArray allocates a typed array of the given size.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

final class EpgProgramModelCreator implements Parcelable.Creator {
    public EpgProgramModel$$Parcelable createFromParcel(Parcel parcel)
    {
        return this.createEpgProgramModel(parcel);
    }

    public EpgProgramModel$$Parcelable createEpgProgramModel(Parcel parcel)
    {
        return new EpgProgramModel$$Parcelable(parcel);
    }

    public EpgProgramModel$$Parcelable[] newArray(int size)
    {
        return this.newEpgProgramModelArray(size);
    }

    public EpgProgramModel$$Parcelable[] newEpgProgramModelArray(int size)
    {
        return new EpgProgramModel$$Parcelable[size];
    }
}
