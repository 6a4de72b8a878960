/*
 * Wraps one Retrofit RestAdapter and the ApiService it creates, kept as a single process-wide
 * instance. getInstance builds it lazily from App.devMode, and createInstance replaces it
 * outright. The dev flag picks the staging or production endpoint, and FULL logging routes every
 * request and response line through HttpLogger. Each public method builds a request body where
 * needed and delegates to ApiService. Methods taking a callback return at once and report later;
 * methods returning a value block the calling thread until the response arrives.
 */
package tac.com.m2m.controller;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;

import tac.com.m2m.App;
import tac.com.m2m.callback.JsonCallback;
import tac.com.m2m.model.ChannelListRequest;
import tac.com.m2m.model.TokenCountRequest;
import tac.com.m2m.model.retrofit.AuthorizeRequest;
import tac.com.m2m.model.retrofit.ChannelEpgResponse;
import tac.com.m2m.model.retrofit.LoginModel;
import tac.com.m2m.api.ApiService;
import tac.com.m2m.api.ForgotPasswordRequest;

public class ApiClient {
    private static ApiClient instance;
    private RestAdapter restAdapter;
    private ApiService service;

    private ApiClient(boolean devMode) {
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(devMode ? "https://staging.streaming.example/" : "https://service.streaming.example/")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new HttpLogger(this))
                .build();

        service = restAdapter.create(ApiService.class);
    }

    /**
     * App.devMode is read only when the instance is first built. Changing it later has no effect
     * unless createInstance is called.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(App.devMode);
        }
        return instance;
    }

    public static ApiClient createInstance(boolean devMode) {
        // Replaces any existing instance, so callers still holding the old one keep its adapter
        // and endpoint.
        instance = new ApiClient(devMode);
        return instance;
    }

    public void registerUser(String email, String password, JsonCallback callback) {
        service.registerUser(email, password, callback);
    }

    public void loginAsync(String login, String password, Callback<LoginModel> callback) {
        service.authorizeUserAsync(new AuthorizeRequest(login, password), callback);
    }

    public LoginModel loginSync(String login, String password) {
        // Runs on the caller's thread and blocks. Retrofit reports network or HTTP errors from it
        // as a thrown RetrofitError.
        return service.authorizeUser(new AuthorizeRequest(login, password));
    }

    /**
     * Synchronous, like getMostWatched and getRecommended.
     */
    public List<ChannelEpgResponse> getEpg(String token, String startDate, int days) {
        return service.fetchEpgChannels(token, startDate, days);
    }

    public Object getMostWatched(String token, String startDate, String endDate, int count) {
        return service.fetchTopUsage(token, startDate, endDate, count);
    }

    public Object getRecommended(String token, String startDate, String endDate, int count) {
        return service.fetchRecommendedTop(token, startDate, endDate, count);
    }

    public void buyStreams(String token, int[] idsList, Callback<Object> callback) {
        ChannelListRequest channelListRequest = new ChannelListRequest(token, idsList);
        service.buyChannel(channelListRequest, callback);
    }

    public void buyStream(String token, Callback<Object> callback) {
        // Requests a single stream: the count in TokenCountRequest is fixed at 1.
        TokenCountRequest tokenCountRequest = new TokenCountRequest(token, 1);
        service.buyStream(tokenCountRequest, callback);
    }

    /**
     * Sends the email as a ForgotPasswordRequest through forgotPassword.
     */
    public void recoverPassword(String userEmail, Callback<Object> callback) {
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(userEmail);
        service.forgotPassword(forgotPasswordRequest, callback);
    }
}
