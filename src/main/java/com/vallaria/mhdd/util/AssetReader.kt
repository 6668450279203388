/*
 * Reads a text file from the app's assets into one string by joining its lines without line
 * breaks. Any failure, including a null file name, is printed and returns whatever was read before
 * it, or an empty string.
 */
package com.vallaria.mhdd.util

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * @description Asset目录下的文件读取
 */
object AssetReader {
    fun readAssetFile(context: Context,fileName:String?):String{
        val stringBuilder = StringBuilder()
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(context.assets.open(fileName!!)))
            var line:String  = ""
            // The apply block copies each non-null line into line before the null check, so the
            // loop ends at end of stream.
            while (reader.readLine()?.apply {
                line = this
            }!=null){
                stringBuilder.append(line)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }finally {
            try {
                // A failure while closing is ignored so the text already read is still returned.
                reader?.close()
            }catch (e:IOException){}
        }
        return stringBuilder.toString()
    }
}
