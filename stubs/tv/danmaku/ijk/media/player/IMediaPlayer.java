package tv.danmaku.ijk.media.player;

/**
 * Stand-in for IjkPlayer's player interface: the members the app's IjkVideoView calls. The
 * stand-in implementation is IjkMediaPlayer (decodes nothing).
 */
public interface IMediaPlayer {

    void setDataSource(String path, java.util.Map<String, String> headers);

    void setDisplay(android.view.SurfaceHolder holder);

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
