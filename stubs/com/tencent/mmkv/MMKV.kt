// Stand-in for Tencent MMKV (com.tencent:mmkv), whose native libmmkv.so does not load on the JVM.
// Each MMKV id is a SharedPreferences file of that name; only the members the app calls.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val id: String) {

    /** Looked up on each call, so a store kept in a singleton follows the application that is running now. */
    private val prefs: SharedPreferences
        get() = context!!.getSharedPreferences(id, Context.MODE_PRIVATE)

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    /** Nothing native is loaded here, so the loader is never called. */
    fun interface LibLoader {
        fun loadLibrary(libName: String)
    }

    companion object {
        private var context: Context? = null

        /**
         * Ignores loader and logLevel, which MMKV uses to load its library and set its logging.
         */
        @JvmStatic
        fun initialize(context: Context, loader: LibLoader?, logLevel: MMKVLogLevel): String {
            this.context = context.applicationContext ?: context
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV {
            context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            return MMKV(mmapID)
        }
    }
}
