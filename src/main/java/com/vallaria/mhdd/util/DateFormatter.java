package com.vallaria.mhdd.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates in a given pattern (times in TimeFormatter's fixed one). */
public class DateFormatter {

    public static String formatDate(long ms, String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Uses the default
        // locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }
}
