/*
 * Parcelable.Creator held as LoginModel$$Parcelable.CREATOR: createFromParcel builds the wrapper
 * from the stream through its Parcel constructor, and newArray returns a typed array of the
 * requested size with every slot null.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginModelCreator implements Parcelable.Creator {
    public LoginModel$$Parcelable createFromParcel(Parcel parcel)
    {
        return this.createLoginModel(parcel);
    }

    public LoginModel$$Parcelable createLoginModel(Parcel parcel)
    {
        return new LoginModel$$Parcelable(parcel);
    }

    public LoginModel$$Parcelable[] newArray(int size)
    {
        return this.newLoginModelArray(size);
    }

    public LoginModel$$Parcelable[] newLoginModelArray(int size)
    {
        return new LoginModel$$Parcelable[size];
    }
}
