/*
 * Sends every logging shortcut to write(), which prints one logcat line at the chosen priority.
 * The long names (debug, info, log, print, warn, error) forward to the short ones, and the
 * one-argument forms use the default tag. printError logs a throwable's stack trace at error
 * level.
 */
package com.vallaria.mhdd.util;

import android.util.Log;

/**
 * App log: every form the code calls writes one line to logcat at its level.
 */
public class Logger {
    /** Debug build switch (SQL logging of the requery store). */
    public static final boolean DEBUG = false;

    /**
     * The tag for the forms without one, and for any call that passes a null tag.
     */
    private static final String TAG = "YoYo";

    private static void write(int level, String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it is printed.
        Log.println(level, tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void v(String msg) { write(Log.VERBOSE, TAG, msg); }

    public static void d(String tag, String msg) { write(Log.DEBUG, tag, msg); }

    public static void debug(String tag, String msg) { d(tag, msg); }

    public static void i(String msg) { write(Log.INFO, TAG, msg); }

    public static void i(String tag, String msg) { write(Log.INFO, tag, msg); }

    public static void info(String tag, String msg) { i(tag, msg); }

    public static void log(String msg) { i(msg); }

    public static void log(String tag, String msg) { i(tag, msg); }

    public static void print(String tag, String msg) { i(tag, msg); }

    public static void w(String tag, String msg) { write(Log.WARN, tag, msg); }

    public static void warn(String tag, String msg) { w(tag, msg); }

    public static void e(String tag, String msg) { write(Log.ERROR, tag, msg); }

    public static void error(String tag, String msg) { e(tag, msg); }

    public static void printError(String tag, Throwable t) { e(tag, Log.getStackTraceString(t)); }
}
