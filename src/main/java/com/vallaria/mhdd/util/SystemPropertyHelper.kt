/*
 * Reads Android system properties through reflection, falling back to a caller-supplied default on
 * any failure. It also reports whether the debug.open.ignore.adb property equals 1, reading it
 * once and caching the result for the rest of the process.
 */
package com.vallaria.mhdd.util

import android.annotation.SuppressLint
import android.text.TextUtils

/**
 * 读取系统属性，并缓存 ADB 忽略开关值
 */
object SystemPropertyHelper {

    /**
     * Null until the first isAdbIgnored call; after that it holds the value read then.
     */
    private var cachedAdbIgnore: Boolean? = null

    /** get android.os.SystemProperties system property */
    fun getSystemProperty(key: String, def: String): String {
        return try {
            @SuppressLint("PrivateApi") val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java, String::class.java)
            // The static get(key, def) ignores the receiver passed to invoke.
            get.invoke(systemProperties, key, def) as String
        } catch (e: Exception) {
            def
        }
    }

    /** check system property debug.open.ignore.adb is 1 open , 0 not open  default is 0 */
    fun isAdbIgnored(): Boolean {
        // The property is read only once, so later changes to it are not seen until the process
        // restarts.
        if (cachedAdbIgnore == null) {
            val def = "0"
            cachedAdbIgnore = TextUtils.equals("1", getSystemProperty("debug.open.ignore.adb", def))
        }
        return cachedAdbIgnore!!
    }
}
