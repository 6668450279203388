package com.vallaria.mhdd.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropUtils {

    /**
     * Gets the system property defined by the specified key.
     *
     * @param key
     *            the key of system property.
     * @param defaultValue
     *            the default value.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is a hidden class, so reflection is used; on any failure
            // defaultValue is returned.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            value = (String) (get.invoke(systemProperties, key, defaultValue));
        } catch (Exception e) {
            // ignore
        }

        return value;
    }

    private static Boolean debugLogEnabled;

    /**
     * Read once and cached for the life of the process; changing the property later has no effect.
     */
    public static boolean isDebugLogEnabled() {
        if (debugLogEnabled != null) {
            return debugLogEnabled;
        }
        debugLogEnabled = TextUtils.equals("1", SystemPropUtils.getSystemProperty("debug.clean.log.enabled", "0"));
        return debugLogEnabled;
    }
}
