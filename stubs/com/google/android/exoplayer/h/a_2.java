package com.google.android.exoplayer.h;

import android.graphics.Color;
import android.view.accessibility.CaptioningManager;

/**
 * Stand-in for the player library's caption style (obfuscated name a_2): a = the default style
 * (white on black); a(style) copies the colours of the system caption style.
 */
public final class a_2 {

    public static final a_2 a = new a_2(Color.WHITE, Color.BLACK);

    public final int foregroundColor;
    public final int backgroundColor;

    private a_2(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public static a_2 a(CaptioningManager.CaptionStyle style) {
        // Copies two colours; the library's style also copies edge, window colour and typeface.
        return new a_2(style.foregroundColor, style.backgroundColor);
    }
}
