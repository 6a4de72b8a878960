/*
 * Declares the Retrofit endpoints the app calls on the streaming backend: the program guide, user
 * authorization, recommended and top-usage lists, registration, password reset, and channel or
 * stream purchases. Methods that return a value run the request synchronously on the calling
 * thread. Methods that take a Callback return void and deliver the response or error through that
 * callback instead. Query parameters are appended to the URL, while @Body arguments are serialized
 * as the request body.
 */
package tac.com.m2m.api;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

import tac.com.m2m.model.ChannelListRequest;
import tac.com.m2m.model.TokenCountRequest;
import tac.com.m2m.model.retrofit.AuthorizeRequest;
import tac.com.m2m.model.retrofit.ChannelEpgResponse;
import tac.com.m2m.model.retrofit.LoginModel;

public interface ApiService {

    /**
     * Returns the guide for countDays days starting at currentDate; the date string is sent
     * exactly as given, so the caller decides its format.
     */
    @GET("/v1/stream/channels/epg")
    List<ChannelEpgResponse> fetchEpgChannels(@Query("token") String token,
                                              @Query("startdate") String currentDate, @Query("days") int countDays);

    @POST("/v1/stream/users/authorize")
    LoginModel authorizeUser(@Body AuthorizeRequest authorizeRequest);

    /**
     * Same request as authorizeUser, but the result comes back through callback rather than as a
     * return value.
     */
    @POST("/v1/stream/users/authorize")
    void authorizeUserAsync(@Body AuthorizeRequest authorizeRequest,
                            Callback<LoginModel> callback);

    /**
     * The result is an untyped Object, so callers must inspect or cast the parsed JSON themselves.
     */
    @GET("/v1/stream/recommended-top")
    Object fetchRecommendedTop(@Query("token") String token,
                               @Query("startdate") String startDate,
                               @Query("enddate") String endDate,
                               @Query("count") int countEntries);

    @GET("/v1/stream/topusage")
    Object fetchTopUsage(@Query("token") String token, @Query("startdate") String startDate, @Query("enddate") String endDate, @Query("count") int count);

    /**
     * Email and password go as form fields, not as a JSON body like the other POST calls.
     */
    @FormUrlEncoded
    @Headers("content-type:application/x-www-form-urlencoded")
    @POST("/v1/stream/users")
    void registerUser(@Field("email") String email, @Field("password") String password,
                      Callback<JSONObject> callback);


    @POST("/v1/stream/user/forgot-password")
    void forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest, Callback<Object> callback);

    @POST("/v1/stream/channels/buy")
    void buyChannel(@Body ChannelListRequest channelListRequest, Callback<Object> callback);

    @POST("/v1/stream/streams/buy")
    void buyStream(@Body TokenCountRequest tokenCountRequest, Callback<Object> callback);
}
