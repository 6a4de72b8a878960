package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Stand-in for IjkPlayer's player interface: the members the app's IjkVideoView calls. The
 * stand-in implementation is IjkMediaPlayer (decodes nothing).
 */
public interface IMediaPlayer {

    void setDataSource(String path, Map<String, String> headers);

    void setDisplay(SurfaceHolder holder);

    void prepareAsync();

    void start();

    void stop();

    void reset();

    void release();

    void setVolume(float left, float right);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
