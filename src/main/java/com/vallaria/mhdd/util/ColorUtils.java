package com.vallaria.mhdd.util;

import android.graphics.Color;

/** Status bar colour of the list pages: white at the given alpha (0 lets the page's header show). */
public class ColorUtils {

    public static int getColor(int alpha) {
        // alpha runs 0-255. For example, 128 gives 0x80FFFFFF.
        return Color.argb(alpha, 255, 255, 255);
    }
}
