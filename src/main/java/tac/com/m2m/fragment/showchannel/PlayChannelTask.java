/*
 * Hands a channel to FullScreenTvFragment after an empty background step. runInBackground returns
 * null without work, and onPostExecute on the main thread calls setChannel. The host calls
 * detachFragment from onDetach, and both sides lock the same fragment, so the channel is not
 * passed to a detached fragment.
 */
package tac.com.m2m.fragment.showchannel;

import android.os.AsyncTask;
import android.util.Log;

import tac.com.m2m.controller.ScreenWidthHelper;
import tac.com.m2m.model.ChannelInfo;

class PlayChannelTask extends AsyncTask<Void, Object, Void> {

    private ChannelInfo channel;
    private ScreenWidthHelper controller;
    private FullScreenTvFragment fragment;

    public PlayChannelTask(ScreenWidthHelper controller, ChannelInfo channel, FullScreenTvFragment fragment) {
        this.controller = controller;
        this.channel = channel;
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onPlayTaskFinished(aVoid);
    }

    protected Void runInBackground(Void... params) {
        return null;
    }

    protected void onPlayTaskFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        // channel is never null here, because startPlayTask creates tasks only for a non-null
        // channel.
        Log.d("playWhenReady", "MyTask onPostExecute"+channel.getName());
        if (fragment != null) {
            synchronized (fragment) {
                // Checked again inside the lock, because detachFragment may have run while this
                // thread waited.
                if (fragment != null) {
                    fragment.setChannel(channel);
                }
            }
        }
    }

    void detachFragment() {
        this.fragment = null;
    }
}
