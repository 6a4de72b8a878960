/*
 * Wraps a LoginModel for an Android Parcel; because token is package-private, the wrapper reads
 * and writes it directly, without InjectionUtil. The layout is a presence flag, -1 for a null
 * model and 1 otherwise, followed by the token string only when a model is present.
 */
package tac.com.m2m.model.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LoginModel$$Parcelable implements Parcelable, ParcelWrapper<LoginModel> {

    private LoginModel mLoginModel;

    public LoginModel$$Parcelable(LoginModel loginModel) {
        mLoginModel = loginModel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if (mLoginModel == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLoginModel(mLoginModel, parcel, flags);
        }
    }

    private void writeLoginModel(LoginModel loginModel, Parcel parcel, int flags) {
        parcel.writeString(loginModel.token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final LoginModelCreator CREATOR = new LoginModelCreator();

    public LoginModel$$Parcelable(Parcel parcel) {
        // The flag is read first; on -1 no token is read and the wrapped model stays null. A model
        // whose token is null still comes back as a non-null model, since readString returns null
        // for that string.
        mLoginModel = parcel.readInt() == -1 ? null : readLoginModel(parcel);
    }

    private LoginModel readLoginModel(Parcel parcel) {
        LoginModel loginModel = new LoginModel();
        loginModel.token = parcel.readString();
        return loginModel;
    }

    @Override
    public LoginModel getParcel() {
        return getLoginModel();
    }

    public LoginModel getLoginModel() {
        return mLoginModel;
    }

}
