/*
 * Hides system bars by replacing the decor view's visibility flags, with the choice based on the
 * API level. Below API 12 nothing is changed, and on every other level all previous flags are
 * overwritten.
 */
package com.vallaria.mhdd.util

import android.app.Activity
import android.os.Build
import android.view.View

object SystemUiUtils {

    @JvmStatic
    fun hideSystemUi(activity: Activity) {
        val sysVersion = Build.VERSION.SDK_INT
        when {
            // API 12 to 18 hides only the navigation bar; other flags are left cleared.
            sysVersion in Build.VERSION_CODES.HONEYCOMB_MR1..Build.VERSION_CODES.JELLY_BEAN_MR2 -> {
                // 12-18 隐藏导航栏
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            // From API 19, FULLSCREEN also hides the status bar alongside the navigation bar, and
            // IMMERSIVE_STICKY makes an edge swipe show the bars only briefly before they hide
            // again.
            sysVersion >= Build.VERSION_CODES.KITKAT -> {
                // 19以上
                activity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            ////传说中粘性的 可以通过滑动边缘 临时显示一次 但是若是其他flag原本是隐藏状态的，只会显示本flag对应样式的界面
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

}
