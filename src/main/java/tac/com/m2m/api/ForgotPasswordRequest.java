/*
 * Request body for the forgot-password call, which Gson serializes as a single email field.
 */
package tac.com.m2m.api;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {
    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
    @SerializedName("email")
    private String email;
}
