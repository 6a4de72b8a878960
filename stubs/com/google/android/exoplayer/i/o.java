package com.google.android.exoplayer.i;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the player fork's HTTP data source (obfuscated name o). Its static a holds the
 * request headers that every HTTP request of the player carries (the app puts its stream token
 * there). open(url) requests the URL with the user agent and those headers and answers the body,
 * or throws w for a response code outside 2xx.
 */
public class o {

    public static Set<Map.Entry<String, String>> a;

    private final String userAgent;

    /**
     * The content-type predicate is dropped, so any content type passes; the library's source
     * throws when a response's type fails it.
     */
    public o(String userAgent, Object contentTypePredicate) {
        this.userAgent = userAgent;
    }

    public InputStream open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        connection.setRequestProperty("User-Agent", userAgent);
        Set<Map.Entry<String, String>> headers = a;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new w(code, url);
        }
        return connection.getInputStream();
    }
}
