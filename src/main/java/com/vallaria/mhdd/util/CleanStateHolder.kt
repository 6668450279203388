package com.vallaria.mhdd.util

import com.vallaria.mhdd.cache2.CleanSelection

/** The state a clean run leaves behind in the process. */
object CleanStateHolder {

    /** Clears the run flags of the clean selection, so the next run starts afresh. */
    fun release() {
        // All five flags end false whatever they were before; no running work is stopped here.
        CleanSelection.getInstance().apply {
            deleting = false
            scanning = false
            cleaning = false
            finished = false
            cancelled = false
        }
    }
}
