package com.google.android.exoplayer.g;

import com.google.android.exoplayer.j.g.Parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the player library's SmoothStreaming manifest parser (obfuscated name h): checks
 * the SmoothStreamingMedia root and reads the ProtectionHeader SystemID, nothing else.
 */
public final class h implements Parser<d_2> {

    private static final Pattern SYSTEM_ID =
            Pattern.compile("<ProtectionHeader[^>]*SystemID=\"\\{?([0-9a-fA-F-]{36})\\}?\"");

    @Override
    public d_2 parse(String url, InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        String text = out.toString("UTF-8");
        // A substring test, not an XML parse: the library's parser reads the whole document and
        // fails on malformed XML.
        if (!text.contains("<SmoothStreamingMedia")) {
            throw new IOException("Not a SmoothStreaming manifest: " + url);
        }
        Matcher matcher = SYSTEM_ID.matcher(text);
        return new d_2(matcher.find() ? new d_2.a(UUID.fromString(matcher.group(1))) : null);
    }
}
