/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with typed writers
 * and readers for cleaning-related timestamps, sizes and flags. init must be called with any
 * Context before the first read or write, because getPreferences opens the file from the stored
 * context and then caches the handle for all later calls. Each write uses apply, so it is queued
 * and returns before reaching disk. The two interval checks compare a stored millisecond timestamp
 * with a current time the caller passes in.
 */
package com.vallaria.mhdd.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    /**
     * Cached handle, null until the first getPreferences call.
     */
    private SharedPreferences preferences;
    /**
     * Application context from init, kept instead of the caller's context so the singleton holds
     * no Activity.
     */
    private Context context;
    private final String spConfigName = "mind_clear_sp_config";

    private AppPrefs() {

    }

    public static AppPrefs getInstance() {
        return AppPrefs.SingletonHolder.instance;
    }

    /**
     * The holder class is loaded, and the single instance created, on the first getInstance call;
     * class initialization makes this thread-safe without locking.
     */
    private static final class SingletonHolder {
        private static final AppPrefs instance = new AppPrefs();
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    /**
     * Without a prior init, context is null and the first call throws NullPointerException.
     */
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(spConfigName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void putIntValue(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLongValue(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setScreenCleanTime(long lastTime) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("KEY_CLEAN_SCREEN_TIME", lastTime);
        editor.apply();
    }

    public void setLastCleanTimeInterval(long interval) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("key_last_clean_time_interval", interval);
        editor.apply();
    }

    public void saveLongValue(String key, long value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void setLastIsAllClean(boolean isAllClean) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("key_last_is_all_clean", isAllClean);
        editor.apply();
    }

    public void setLastScanSize(long lastScanSize) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("key_last_scan_size", lastScanSize);
        editor.apply();
    }

    public void setCleanOneSize(long onceSize) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("key_clean_one_size", onceSize);
        editor.apply();
    }

    /**
     * A never-recorded time reads as 0, so the check is then true. 20 * 60 * 1000 = 1,200,000 ms,
     * twenty minutes: with a stored 1,000 and currentTime 1,201,000 the result is true.
     */
    public boolean isScreenCleanTimeout(long currentTime) {
        long lastTime = getLong("KEY_CLEAN_SCREEN_TIME", 0);
        long timeInterval = currentTime - lastTime;
        return timeInterval >= 20 * 60 * 1000;
    }

    /**
     * Same rule as the screen check but for any key, with 12 * 60 * 60 * 1000 = 43,200,000 ms
     * (twelve hours), which still fits in int arithmetic.
     */
    public boolean isCleanIntervalElapsed(String spKey, long currentTime){
        long lastTime = getLong(spKey, 0);
        long timeInterval = currentTime - lastTime;
        return timeInterval >= 12 * 60 * 60 * 1000;
    }

    /**
     * Read-modify-write of a running total: a stored 500 plus currentAdd 300 stores 800, and a
     * missing key counts as 0.
     */
    public void accumulateLastCleanSpace(long currentAdd){
        Logger.d("updateLastCleanSpace","current add space : "+currentAdd);
        SharedPreferences sharedPreferences = getPreferences();
        long accumulated = sharedPreferences.getLong("PROTECT_LAST_CLEAN_SPACE", 0);
        sharedPreferences.edit().putLong("PROTECT_LAST_CLEAN_SPACE", currentAdd + accumulated).apply();
    }

    /**
     * The per-type key, e.g. KEY_CLEAN_TIME3 for type 3, and the shared KEY_CLEAN_TIME get the
     * same timestamp in one editor, so both are applied together.
     */
    public void recordCleanTime(int manualCleanDetail) {
        Logger.i(AppPrefs.class.getSimpleName(),"updateCleanScore: type = "+manualCleanDetail);
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = getPreferences().edit();
        String spKey = "KEY_CLEAN_TIME" + manualCleanDetail;
        editor.putLong(spKey, currentTimeMillis);
        editor.putLong("KEY_CLEAN_TIME", currentTimeMillis);
        editor.apply();
    }

}
