/*
 * Forwards each Retrofit log line to the Android log under "HTTPController". The
 * StartupFlags.logsDisabled check runs per message, so toggling it applies immediately.
 */
package tac.com.m2m.controller;

import android.util.Log;

import retrofit.RestAdapter;

import config.StartupFlags;

class HttpLogger implements RestAdapter.Log {
    final ApiClient client;

    HttpLogger(ApiClient client){
        this.client = client;
    }

    @Override
    public void log(String message) {
        if (StartupFlags.logsDisabled) {
            return;
        }
        Log.i("HTTPController", message);
    }
}
