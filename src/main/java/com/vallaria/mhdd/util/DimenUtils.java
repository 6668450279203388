/*
 * Converts dp to whole pixels using the system display density, rounding half up: 10dp at density
 * 2.75 gives 28 pixels.
 */
package com.vallaria.mhdd.util;

import android.content.res.Resources;

public class DimenUtils {
    /**
     * dp转为px
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
