/*
 * Adjusts an Activity window's system bars. It can hide them for full screen, color the status and
 * navigation bars, and switch bar icons between dark and light. Each method works on the decor
 * view's visibility flags. setStatusBarColor overwrites those flags as a whole, so other flags set
 * before it are lost.
 */
package com.vallaria.mhdd.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.youxi.zwql.R;

public class SystemBarUtils  {
    public static void setFullScreen(Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Between HONEYCOMB and KITKAT, both exclusive, View.GONE is passed as the flags. From
        // KITKAT on, sticky immersive mode hides the navigation and status bars, which reappear
        // briefly on a swipe and then hide again.
        if (sdkInt > Build.VERSION_CODES.HONEYCOMB && sdkInt < Build.VERSION_CODES.KITKAT) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            //设置系统UI元素的可见性
            decorView.setSystemUiVisibility(//布局内容将会被拓到状态栏下方，但不会隐藏状态栏
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    //保持布局稳定
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    //设置状态栏字体为深色，但仅在Android6.0以上版本起作用
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(activity.getResources().getColor(id));
            // On O and later the navigation bar is also colored from system_bar_bottom_color. Its
            // icons are made dark only when night mode is off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setNavigationBarColor(activity,activity.getResources().getColor(R.color.system_bar_bottom_color));
                  setLightNavigationBar(activity, !isDarkMode(activity));
            }
        }
    }
    /**
     * 深色模式
     *
     * @return false不是深色模式，true深色模式
     */
    public static boolean isDarkMode(Context context) {
        // The mask keeps only the night bits of uiMode, so both UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED return false.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
    /**
     * 是否状态栏字体，深色还是浅色,6.0以后有效
     *
     * @param isDark   深色字体,否则浅色字体
     */
    public static void setLightStatusBar(Activity activity, boolean isDark) {
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so other flags set
        // earlier stay in place. Setting the bit gives dark status bar icons.
        int ui = decor.getSystemUiVisibility();
        if (isDark) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void setNavigationBarColor(Activity activity, int navigationBarColor) {
        //允许应用绘制导航栏背景
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // setNavigationBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setNavigationBarColor(navigationBarColor);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void setLightNavigationBar(Activity activity, boolean isDark) {
        View decor = activity.getWindow().getDecorView();
        // Same read-modify-write as setLightStatusBar, applied to the light navigation bar bit.
        int ui = decor.getSystemUiVisibility();
        if (isDark) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(ui);
    }
}
