/*
 * Enumerates garbage categories and converts each one to a numeric id, a name string and a display
 * label. getTypeByString parses the name string back and falls back to TYPE_OTHER.
 */
package com.vallaria.mhdd.bean

import java.io.Serializable

enum class GarbageType : Serializable {
    TYPE_CACHE, //缓存垃圾
    TYPE_AD, //广告垃圾
    TYPE_OTHER, //其他垃圾
    TYPE_MEMORY, //手机加速
    TYPE_APK, //安装包
    TYPE_APK_INSTALLED,
    TYPE_APK_UNINSTALLED,
    TYPE_REMAIN_DATA, //卸载残留垃圾
    TYPE_APP_CACHE_IN_SYSTEM; //应用缓存垃圾
    /**
     * 类型 to 编号
     */
    fun getClassId(): Int {
        // The ids do not follow declaration order: TYPE_MEMORY is 5 while TYPE_APK is 4, so
        // ordinal cannot stand in for this value.
        return when (this) {
            TYPE_CACHE -> 1
            TYPE_AD -> 2
            TYPE_OTHER -> 3
            TYPE_MEMORY -> 5
            TYPE_APK -> 4
            TYPE_APK_INSTALLED -> 6
            TYPE_APK_UNINSTALLED -> 7
            TYPE_REMAIN_DATA -> 8
            TYPE_APP_CACHE_IN_SYSTEM -> 9
        }
    }

    /**
     * 类型 to 字符串
     */
    fun getStringValue(): String? {
        // Returns the same text as name for every constant and never null despite the nullable
        // type; this is the form getTypeByString reads back.
        return when (this) {

            TYPE_CACHE -> "TYPE_CACHE"
            TYPE_AD -> "TYPE_AD"
            TYPE_OTHER -> "TYPE_OTHER"
            TYPE_MEMORY -> "TYPE_MEMORY"
            TYPE_APK -> "TYPE_APK"
            TYPE_APK_INSTALLED -> "TYPE_APK_INSTALLED"
            TYPE_APK_UNINSTALLED -> "TYPE_APK_UNINSTALLED"
            TYPE_APP_CACHE_IN_SYSTEM -> "TYPE_APP_CACHE_IN_SYSTEM"
            TYPE_REMAIN_DATA -> "TYPE_REMAIN_DATA"
        }
    }
    /**
     * 类型 to 显示需要的名称
     */
    override fun toString(): String {
        // Because toString is overridden, string templates and logs show the label, for example
        // TYPE_AD prints as 广告垃圾, so store getStringValue instead when the value must be parsed
        // later.
        return when (this) {
            TYPE_CACHE -> "缓存垃圾"
            TYPE_AD -> "广告垃圾"
            TYPE_OTHER -> "其他垃圾"
            TYPE_MEMORY -> "内存加速"
            TYPE_APK -> "安装包"
            TYPE_APK_INSTALLED -> "已安装"
            TYPE_APK_UNINSTALLED -> "未安装"
            TYPE_APP_CACHE_IN_SYSTEM -> "应用缓存"
            TYPE_REMAIN_DATA -> "卸载残留"
        }
    }

    companion object {

        /**
         *字符串 to   类型，未知或为空时返回 TYPE_OTHER
         */
        fun getTypeByString(str: String?): GarbageType {
            // Matching is exact and case-sensitive: "TYPE_APK" gives TYPE_APK, while "type_apk" or
            // any unknown text falls to the else branch and gives TYPE_OTHER.
            str?.let {
                when (it) {
                    "TYPE_CACHE" -> return TYPE_CACHE
                    "TYPE_AD" -> return TYPE_AD
                    "TYPE_OTHER" -> return TYPE_OTHER
                    "TYPE_MEMORY" -> return TYPE_MEMORY
                    "TYPE_APK" -> return TYPE_APK
                    "TYPE_APK_INSTALLED" -> return TYPE_APK_INSTALLED
                    "TYPE_APK_UNINSTALLED" -> return TYPE_APK_UNINSTALLED
                    "TYPE_APP_CACHE_IN_SYSTEM" -> return TYPE_APP_CACHE_IN_SYSTEM
                    "TYPE_REMAIN_DATA" -> return TYPE_REMAIN_DATA
                    else -> return TYPE_OTHER
                }
            }
            // Reached only when the input is null.
            return TYPE_OTHER
        }
    }
}
