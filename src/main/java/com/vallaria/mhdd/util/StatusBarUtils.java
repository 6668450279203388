/*
 * Styles an Activity's status bar: it makes the bar transparent, lets the window draw system bar
 * backgrounds, and sets layout and icon flags through the decor view's system UI visibility.
 */
package com.vallaria.mhdd.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
	/**
	 * 设置Activity状态栏相关样式.
	 *
	 * @param activity        窗口
	 * @param isDark          状态栏亮色/暗色，亮色表示字体偏灰色，反之。
	 * @param isFullscreen    是否全屏
	 */
    public static void setStatusBarStyle(Activity activity, boolean isDark, boolean isFullscreen) {
        Window window = activity.getWindow();

        int systemUiVisibility = isFullscreen ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_VISIBLE;

        int statusBarColor = Color.TRANSPARENT;
        // Translucent status must be cleared and system bar backgrounds enabled for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // From API 23 isDark requests dark status icons; before that no such flag exists, so a
        // grey bar is used instead. From API 26 the navigation bar is white with dark icons
        // whatever isDark is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setNavigationBarColor(Color.WHITE);
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        } else {
            if (isDark) {
                statusBarColor = Color.GRAY;
            }
        }

        window.setStatusBarColor(statusBarColor);
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }
}
