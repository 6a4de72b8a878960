package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.i.o;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the player library's URI-based sample sources (HLS and progressive; the code never
 * shows their obfuscated names). It decodes nothing: loading fetches the stream URL once through
 * the given data source (so the request carries its headers) and reports a failure, e.g. an HTTP
 * 403, to the listener as a load error.
 */
public class UriSampleSource implements SampleSource {

    private final String url;
    private final o dataSource;
    private final Handler handler;
    private final EventListener listener;
    private final int sourceId;

    public UriSampleSource(String url, o dataSource, int bufferSize,
            Handler handler, EventListener listener, int sourceId) {
        this.url = url;
        this.dataSource = dataSource;
        this.handler = handler;
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public boolean load() {
        try {
            // Only the status is tested: the body is closed unread and bufferSize is dropped,
            // where the library's sources read and buffer samples.
            InputStream in = dataSource.open(url);
            in.close();
            return true;
        } catch (final IOException e) {
            if (handler != null && listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadError(sourceId, e);
                    }
                });
            }
            return false;
        }
    }
}
