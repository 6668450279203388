/*
 * Wraps the local_setting SharedPreferences file in a lazily created, process-wide object that
 * stores a single counter.
 */
package com.vallaria.mhdd.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

public class LocalSettings {

    private static volatile LocalSettings instance;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private LocalSettings(Context context) {
        // Uses the application context, so the singleton holds no Activity.
        preferences = context.getApplicationContext().getSharedPreferences("local_setting", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    private static void applyOrCommit(SharedPreferences.Editor editor) {
        // On the main thread apply writes to disk asynchronously and does not block; on other
        // threads commit writes synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public static LocalSettings getInstance(Context context) {
        // This is double-checked locking, and the volatile field makes the built instance visible
        // to other threads. Only the first caller's context is used.
        if (instance == null) {
            synchronized (LocalSettings.class) {
                if (instance == null) {
                    instance = new LocalSettings(context);
                }
            }
        }

        return instance;
    }


    public int getResultPageShowCount() {
        return preferences.getInt("result_page_show_count", 0);
    }

    public void setResultPageShowCount(int count) {
        applyOrCommit(editor.putInt("result_page_show_count", count));
    }

}
