/*
 * Frees the player and then interrupts its own thread, so a TaskQueue worker leaves its loop right
 * after running it.
 */
package tac.com.m2m.task.media;

import android.media.MediaPlayer;

import tac.com.m2m.task.CancellableTask;

public class MediaReleaseTask extends CancellableTask {

    private MediaPlayer player;

    public MediaReleaseTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.release();
        player = null;
        Thread.currentThread().interrupt();
    }

}
