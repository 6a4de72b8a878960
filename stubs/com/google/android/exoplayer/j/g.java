package com.google.android.exoplayer.j;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.i.o;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the player library's manifest fetcher (obfuscated name g). a(looper, callback)
 * loads the manifest once on a worker thread through the data source, parses it and hands the
 * result or the error to the callback on the given looper.
 */
public final class g<T> {

    /** Turns a fetched body into a manifest. */
    public interface Parser<T> {
        T parse(String url, InputStream in) throws IOException;
    }

    private final String url;
    private final o dataSource;
    private final Parser<T> parser;

    public g(String url, o dataSource, Parser<T> parser) {
        this.url = url;
        this.dataSource = dataSource;
        this.parser = parser;
    }

    public void a(Looper callbackLooper, final l<T> callback) {
        final Handler handler = new Handler(callbackLooper);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = dataSource.open(url);
                    final T manifest;
                    try {
                        manifest = parser.parse(url, in);
                    } finally {
                        in.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(manifest);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(e);
                        }
                    });
                }
            }
        }, "StandInManifestFetcher").start();
    }
}
