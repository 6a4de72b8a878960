/*
 * Gson writes the two fields under the keys login and password; there are no getters, and the
 * values are not checked.
 */
package tac.com.m2m.model.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of the authorize request: the user's login and password.
 */
public class AuthorizeRequest {
    @SerializedName("login")
    private String login;

    @SerializedName("password")
    private String password;

    public AuthorizeRequest(String login, String password) {
        this.login = login;
        this.password = password;
    }
}
