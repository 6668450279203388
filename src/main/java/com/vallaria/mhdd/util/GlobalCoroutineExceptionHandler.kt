/*
 * Acts as a coroutine exception handler that writes the uncaught exception's full stack trace to
 * the error log between banner lines. The numeric logTag, turned into a string, is the log tag for
 * every line.
 */
package com.vallaria.mhdd.util

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GlobalCoroutineExceptionHandler(
    private val logTag:Int,
    private val logTip:String,
    private val isDebug:Boolean
) : CoroutineExceptionHandler {
    /**
     * Returns the CoroutineExceptionHandler companion key, so coroutine context lookups for an
     * exception handler find this instance.
     */
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("$logTag","----------------异常警告----------------")
        Log.e("$logTag","---------------------------------------")
        Log.e("$logTag","---------------------------------------")
        // The whole stack trace goes out as a single log entry.
        Log.e("$logTag","GlobalCoroutineExceptionHandler:${exception.stackTraceToString()}")
        Log.e("$logTag","---------------------------------------")
        Log.e("$logTag","---------------------------------------")
        Log.e("$logTag","----------------异常警告----------------")
    }
}
