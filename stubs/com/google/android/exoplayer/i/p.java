package com.google.android.exoplayer.i;

import android.content.Context;

/**
 * Stand-in for the player library's URI data source (obfuscated name p): HTTP(S) through the
 * stand-in HTTP data source o.
 */
public final class p extends o {

    /**
     * The context and transfer listener are dropped here; the library's URI data source uses the
     * context for asset and content URIs and passes the listener on to report transfers.
     */
    public p(Context context, m transferListener, String userAgent) {
        super(userAgent, null);
    }
}
