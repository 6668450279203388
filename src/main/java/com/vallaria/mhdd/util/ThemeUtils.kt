package com.vallaria.mhdd.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.preference.PreferenceManager
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.youxi.zwql.R

object ThemeUtils {
    /**
     * 获取当前主题的主色调
     * @param context Context
     * @return 主色调颜色值，如果未设置则返回默认主色调
     */
    fun getPrimaryColor(context: Context): Int {
        // Reads the "color" int from the default SharedPreferences, not from MMKV.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val defaultColor = ContextCompat.getColor(context, R.color.colorPrimary)
        // A saved value of 0 is returned as is, so a fully transparent 0 can come back; any other
        // partly transparent value falls back to colorPrimary.
        val savedColor = sharedPreferences.getInt("color", defaultColor)
        // 保存的颜色值为0或完全不透明时使用保存的颜色，否则使用默认主色调
        return if (savedColor == 0 || Color.alpha(savedColor) == 255) savedColor else defaultColor
    }

    /**
     * 创建根据主题色变化的 CheckBox ColorStateList
     * @param primaryColor 主色调
     * @return ColorStateList 用于 CheckBox 的颜色状态
     */
    fun createColorStateList(primaryColor: Int): ColorStateList {
        // 定义颜色数组：[选中颜色, 未选中颜色]
        val colors = intArrayOf(
            primaryColor,   // 选中状态使用主色调
            ContextCompat.getColor(Utils.getApp(), R.color.colorGray) // 未选中状态使用灰色
        )

        // 定义状态数组
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_checked), // 选中状态
            intArrayOf()  // 默认状态（未选中）
        )

        // ColorStateList picks the first state set that matches, so the empty set must stay last
        // or it would catch checked views too.
        return ColorStateList(states, colors)
    }

    /**
     * 创建根据主题色变化的 CheckBox ColorStateList
     * @param context Context
     * @return ColorStateList 用于 CheckBox 的颜色状态
     */
    fun createThemeColorStateList(context: Context): ColorStateList {
        // 定义颜色数组：[选中颜色, 未选中颜色]
        val colors = intArrayOf(
            getPrimaryColor(context),
            ContextCompat.getColor(context, R.color.colorGray)
        )

        // 定义状态数组
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked, android.R.attr.state_checked),
            intArrayOf()
        )

        // Same order rule as createColorStateList: the checked entry comes before the empty
        // catch-all set.
        return ColorStateList(states, colors)
    }

    fun getNightMode(): Int {
        // Reads "mode" from the MMKV instance with id "app", with 2 when the key is absent.
        val defaultMMKV = MMKV.mmkvWithID("app")
        return defaultMMKV.decodeInt("mode", 2)
    }

    /**
     * A single empty state set matches every state, so the view shows the primary color whether
     * checked, pressed or disabled.
     */
    fun createSingleColorStateList(context: Context): ColorStateList {
        val primaryColor = getPrimaryColor(context)
        return ColorStateList(arrayOf(intArrayOf()), intArrayOf(primaryColor))
    }
}
