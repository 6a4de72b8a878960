/*
 * Holds the "token" value Gson decodes from the response, read back through getToken.
 */
package tac.com.m2m.model.retrofit;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class LoginModel {

    public LoginModel() { }

    @SerializedName("token")
    String token;

    public String getToken() {
        return token;
    }


}
