/*
 * Reads a process name from /proc/<pid>/cmdline and returns null on any error. The file separates
 * arguments with NUL bytes, and trimming every char up to a space removes trailing NULs along with
 * whitespace.
 */
package com.vallaria.mhdd.ext

import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

fun readProcessName(pid: Int): String? {
    var bufferedReader: BufferedReader? = null
    return try {
        bufferedReader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = bufferedReader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            processName = processName.trim { it <= ' ' }
        }
        processName
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        null
    }
    finally {
        if (bufferedReader != null) {
            try {
                bufferedReader.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
    }
}
