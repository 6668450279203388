/*
 * Stores and reads booleans in the default MMKV instance. Each call first runs
 * MmkvInitializer.init, so it also works before the application has started MMKV itself.
 */
package com.vallaria.mhdd.util

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.vallaria.mhdd.YoYoApplication

object MmkvStore {

    private val gson = Gson()
    /**
     * Lazy, so the default instance is created only after the first ensureInitialized call.
     */
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    private   fun ensureInitialized() {
        MmkvInitializer.init(YoYoApplication.instance())
    }

    fun getBoolean(key: String): Boolean {
        ensureInitialized()
        // A missing key reads as false.
        return mmkv.decodeBool(key, false)
    }

    fun putBoolean(key: String, value: Boolean) {
        ensureInitialized()
        mmkv.encode(key, value)
    }

}
