package com.vallaria.mhdd.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Rounds half up to a number of decimals. */
public class DecimalRounder {

    public static double round(double value, int scale) {
        // valueOf goes through Double.toString, so round(2.675, 2) gives 2.68. NaN or infinity
        // throws NumberFormatException.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
