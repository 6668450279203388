/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss text.
 */
package com.vallaria.mhdd.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class TimeFormatter {
    public static final TimeFormatter INSTANCE = new TimeFormatter();
    private static final Map<String, Long> timestamps = new HashMap();
    private static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal();
    private static long intervalMillis = 800L;

    private TimeFormatter() {
    }

    public final String formatTime(long timestamp) {
        Date date = new Date(timestamp);
        // Builds a new SimpleDateFormat on each call, so no instance of that non-thread-safe class
        // is shared. It uses the default time zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
