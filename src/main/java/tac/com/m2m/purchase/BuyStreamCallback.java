/*
 * Turns the outcome of a Retrofit request into a local broadcast with no extras:
 * "buy_stream_success" on success, "buy_stream_fail" on any failure. The body and the error are
 * ignored.
 */
package tac.com.m2m.purchase;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import tac.com.m2m.App;

public class BuyStreamCallback implements Callback<Object> {
    @Override
    public void failure(RetrofitError arg0) {
        sendBroadcast("buy_stream_fail");
    }

    @Override
    public void success(Object user, Response arg1) {
        sendBroadcast("buy_stream_success");
    }

    public void sendBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }
}
