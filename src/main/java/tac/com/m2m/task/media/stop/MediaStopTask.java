/*
 * Stops playback and resets the player to idle, so a new data source can be set later.
 */
package tac.com.m2m.task.media.stop;

import android.media.MediaPlayer;

import tac.com.m2m.task.CancellableTask;

public class MediaStopTask extends CancellableTask {
    private MediaPlayer player;

    public MediaStopTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.stop();
        player.reset();
    }
}
