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

/**
 * Shared Retrofit client. Methods returning values block the calling thread; methods taking a
 * Callback return at once.
 */
public class ApiClient {
    private static ApiClient instance;
    private RestAdapter restAdapter;
    private ApiService service;

    private ApiClient(boolean release) {
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(release ? "https://staging.streaming.example/" : "https://service.streaming.example/")
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new HttpLogger(this))
                .build();

        service = restAdapter.create(ApiService.class);
    }

    /**
     * Built lazily from App.devMode on first use; later calls return the same object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient(App.devMode);
        }
        return instance;
    }

    /**
     * Replaces the shared instance; objects that got the old one keep using its adapter.
     */
    public static ApiClient createInstance(boolean release) {
        instance = new ApiClient(release);
        return instance;
    }

    public void login(String login, String password, JsonCallback callback) {
        service.registerUser(login, password, callback);
    }

    public void loginAsync(String login, String password, Callback<LoginModel> callback) {
        service.authorizeUserAsync(new AuthorizeRequest(login, password), callback);
    }

    /**
     * Blocks until the server answers; keep it off the UI thread.
     */
    public LoginModel loginSync(String login, String password) {
        return service.authorizeUser(new AuthorizeRequest(login, password));
    }

    /**
     * Synchronous, like getStream and requestStream.
     */
    public List<ChannelEpgResponse> getPrograms(String token, String socketId, int onairFrom) {
        return service.fetchEpgChannels(token, socketId, onairFrom);
    }

    public Object getStream(String token, String token1, String socketId, int selected) {
        return service.fetchTopUsage(token, token1, socketId, selected);
    }

    public Object requestStream(String token, String token1, String socketId, int selected) {
        return service.fetchRecommendedTop(token, token1, socketId, selected);
    }

    public void buyStreams(String token, int[] idsList, Callback<Object> callback) {
        ChannelListRequest channelListRequest = new ChannelListRequest(token, idsList);
        service.buyChannel(channelListRequest, callback);
    }

    /**
     * Always requests a count of 1.
     */
    public void buyStream(String token, Callback<Object> callback) {
        TokenCountRequest channelListRequest = new TokenCountRequest(token, 1);
        service.buyStream(channelListRequest, callback);
    }

    /**
     * Sends the email as a ForgotPasswordRequest through forgotPassword.
     */
    public void fetchConfig(String userEmail, Callback<Object> callback) {
        ForgotPasswordRequest forgotPasswordRequest = new ForgotPasswordRequest(userEmail);
        service.forgotPassword(forgotPasswordRequest, callback);
    }
}
