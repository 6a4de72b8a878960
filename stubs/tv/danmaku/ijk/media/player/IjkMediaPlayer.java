package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for IjkPlayer's native player. It decodes nothing: prepareAsync() requests the data
 * source URL (with the given headers) on a worker thread; a 2xx answer reports prepared, anything
 * else reports an error (what = 1, extra = the HTTP code or -1). Events arrive on the looper of
 * the creating thread.
 */
public final class IjkMediaPlayer implements IMediaPlayer {

    private final Handler handler =
            new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    private String path;
    private Map<String, String> headers = new HashMap<>();
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;
    private volatile int generation;

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        this.path = path;
        this.headers = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
    }

    /**
     * The holder is ignored, so nothing is drawn, whereas IjkPlayer renders video onto it.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * Preparing is only an HTTP request here; IjkPlayer opens and probes the stream natively
     * before reporting prepared.
     */
    @Override
    public void prepareAsync() {
        final int current = ++generation;
        final String url = path;
        final Map<String, String> requestHeaders = headers;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    code = connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException | RuntimeException e) {
                    code = -1;
                }
                final int result = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (current != generation) {
                            return;
                        }
                        if (result >= 200 && result < 300) {
                            if (preparedListener != null) {
                                preparedListener.onPrepared(IjkMediaPlayer.this);
                            }
                        } else if (errorListener != null) {
                            errorListener.onError(IjkMediaPlayer.this, 1, result);
                        }
                    }
                });
            }
        }, "StandInIjkPrepare").start();
    }

    /**
     * This starts nothing, whereas IjkPlayer begins playing the prepared stream.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
        generation++;
    }

    @Override
    public void reset() {
        generation++;
        path = null;
    }

    @Override
    public void release() {
        generation++;
        preparedListener = null;
        errorListener = null;
    }

    @Override
    public void setVolume(float left, float right) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }
}
