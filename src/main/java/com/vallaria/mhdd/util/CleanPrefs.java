package com.vallaria.mhdd.util;

/**
 * When the unlock clean prompt may show, and what the last quick clean did; kept in AppPrefs.
 */
public class CleanPrefs {
    /**
     * Built when the class loads, so AppPrefs.getInstance() must already work at that point.
     */
    private static final CleanPrefs INSTANCE = new CleanPrefs();
    private final AppPrefs prefs = AppPrefs.getInstance();

    public static CleanPrefs getInstance() {
        return INSTANCE;
    }

    /** 20 minutes have passed since the last prompt. */
    public boolean isCleanTime(long now) {
        return prefs.isScreenCleanTimeout(now);
    }

    public void setLastCleanTime(long time) {
        prefs.setScreenCleanTime(time);
    }

    /** 12 hours have passed since the prompt of this page was shown. */
    public boolean isScreenCleanTime(String path, long now) {
        return prefs.isCleanIntervalElapsed(path, now);
    }

    public void setScreenCleanTime(String path, long time) {
        // The page path itself is the key, so each path keeps its own time.
        prefs.saveLongValue(path, time);
    }

    public void setQuickCleaned(boolean cleaned) {
        // apply() writes to disk in the background; the new value can be read at once.
        prefs.getPreferences().edit().putBoolean("key_quick_cleaned", cleaned).apply();
    }

    public void setQuickCleanTime(long time) {
        prefs.putLongValue("key_quick_clean_time", time);
    }

    public void setQuickCacheSize(long size) {
        prefs.putLongValue("key_quick_cache_size", size);
    }
}
