/*
 * Prepares a MediaPlayer for a URL on the task queue's thread. It resets the player, sets the data
 * source, attaches the TextureView's surface and calls the blocking prepare, checking for a thread
 * interrupt between steps. If the texture has no surface yet, the player keeps its source but is
 * not prepared.
 */
package tac.com.m2m.task.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

import tac.com.m2m.task.CancellableTask;

public class MediaPrepareTask extends CancellableTask {
    public static final String logTag = MediaPrepareTask.class.getName();

    private MediaPlayer player;
    private String sourceUrl;
    private Context context;

    private TextureView textureView;

    public MediaPrepareTask(MediaPlayer player, String sourceUrl, Context context, TextureView textureView) {
        this.player = player;
        this.sourceUrl = sourceUrl;
        this.context = context;

        this.textureView = textureView;
    }

    @Override
    public void run() {
        // Reset returns the player to idle so a new source can be set, whatever state the previous
        // task left it in.
        player.reset();

        try {
            Log.d(logTag, "CreateMedia Start");

            Log.d(logTag, "CreateMedia setDataSource");
            checkInterrupted();
            player.setDataSource(context, Uri.parse(sourceUrl));
            checkInterrupted();

            if (textureView.getSurfaceTexture() != null) {
                Log.d(logTag, "CreateMedia setDisplay");

                // The player keeps its own reference to the texture's buffers, so the wrapper is
                // released at once.
                Surface surface = new Surface(textureView.getSurfaceTexture());
                player.setSurface(surface);
                surface.release();
                checkInterrupted();

                Log.d(logTag, "CreateMedia setPrepareAsync");
                player.prepare();

                Log.d(logTag, "CreateMedia End");
            }

        } catch (IOException e) {
            Log.e(logTag, e.toString(), e);
        } catch (InterruptedException e) {
            // An interrupt caught here was already consumed by checkInterrupted, so the queue's
            // loop does not see it and keeps running; other failures are logged the same way.
            e.printStackTrace();
        } catch (Exception e) {
            Log.w(logTag, e.toString(), e);
        }
    }


    private void checkInterrupted() throws InterruptedException {
        if (Thread.interrupted()) {
            Log.d(logTag, "InitMediaPlayer interrupt");
            throw new InterruptedException();
        }
    }
}
