/*
 * Handles the result of a login request. A failure, or a success carrying an empty token, becomes
 * a local "authentication" broadcast with status false and a string resource id for the cause. A
 * non-empty token saves the username given at construction and passes the token to
 * App.authenticate. The success path sends no broadcast from here.
 */
package tac.com.m2m.auth;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.tac.m2m.tv.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.App;
import tac.com.m2m.model.retrofit.LoginModel;
import tac.com.m2m.util.LoginPrefs;

public class LoginCallback implements Callback {
    private String username;

    public LoginCallback(String username){
        this.username = username;
    }

    @Override
    public void failure(RetrofitError error) {
        String result = error.toString();
        Log.d("Error", "error receive" + result);
        sendStatus(result);
    }

    // Maps the failure text to the string resource shown to the user
    public int getErrorMessageId(String result) {
        // The test is a substring match on the error's toString, so the certificate case is
        // checked first. Text matching neither pattern, including the empty string from
        // handleLogin, falls through to the wrong login/password message.
        if (result.contains("com.android.org.bouncycastle.jce.exception.ExtCertPathValidatorException: Could not validate certificate")) {
            return R.string.autorize_certificat_error;
        } else if (result.contains("Unable to resolve host")) {
            return R.string.autorize_no_internet_error;
        } else {
            return R.string.autorize_wrong_login_password_error;
        }
    }

    public void sendStatus(String result) {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        intent.putExtra("description", getErrorMessageId(result));
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }

    @Override
    public void success(Object body, Response response) {
        // The body must be a LoginModel; any other type fails the cast.
        handleLogin((LoginModel)body, response);
    }

    public void handleLogin(LoginModel loginModel, Response response){
        String token = loginModel.getToken();
        // TextUtils.isEmpty treats null and "" alike, so a missing token is reported the same way
        // as a rejected login.
        if (TextUtils.isEmpty(token)) {
            sendStatus("");
        } else {
            LoginPrefs.saveUsername(App.getContext(), username);
            App.authenticate(token);
        }
    }
}
