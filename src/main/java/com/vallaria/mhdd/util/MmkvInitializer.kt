/*
 * Starts MMKV once, loading its native library through ReLinker. The initialized flag is set only
 * when MMKV calls back to load that library, so a failed start leaves it false and the next init
 * call tries again.
 */
package com.vallaria.mhdd.util

import android.app.Application
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

object MmkvInitializer {
    private var initialized: Boolean = false
    private fun loadLibrary(appApplication: Application, libName: String?) {
        ReLinker.loadLibrary(appApplication, libName)
        // Set only after ReLinker returns, so a load failure keeps the flag false.
        initialized = true
    }

    fun initMmkv(appApplication: Application) {

        try {
            MMKV.initialize(
                appApplication,
                { libName -> loadLibrary(appApplication, libName) }, MMKVLogLevel.LevelNone
            )
        } catch (t: Throwable) {
            // Startup errors are only printed; callers are not told MMKV is unusable.
            t.printStackTrace()
        }
    }

    fun init(appApplication: Application) {
        if (!initialized) initMmkv(appApplication)
    }
}
