/*
 * Sets up the main screen's navigation: it hides the soft keyboard, styles a
 * BottomNavigationViewEx and wires a ViewPager2 whose pages are chosen per tab.
 * setupBottomNavigation forwards the id of each selected menu item to the caller's action.
 * setupViewPager builds a FragmentStateAdapter that maps each TabConfig entry's tabType to a
 * fragment class. The class a tab gets also depends on which AppConfig app constant equals the
 * fixed identifier 137, and the first matching branch wins.
 */
package com.vallaria.mhdd.ext

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.vallaria.mhdd.bean.TabConfig
import com.vallaria.mhdd.ui.fragment.CsqlHomeFragment
import com.vallaria.mhdd.ui.fragment.DswfzsToolsFragment
import com.vallaria.mhdd.ui.fragment.HomeFragment
import com.vallaria.mhdd.ui.fragment.KbgjxMyFragment
import com.vallaria.mhdd.ui.fragment.MineFragment
import com.vallaria.mhdd.ui.fragment.RankingFragment
import com.vallaria.mhdd.ui.fragment.SdqldsHomeFragment
import com.vallaria.mhdd.ui.fragment.SdqldsMineFragment
import com.vallaria.mhdd.ui.fragment.SdqlzsHomeFragment
import com.vallaria.mhdd.ui.fragment.WpqlHomeFragment
import com.vallaria.mhdd.ui.fragment.XsllbPhoneParametersFragment
import com.vallaria.mhdd.ui.fragment.XsllbVelocityFragment
import com.vallaria.mhdd.ui.fragment.YdqlHomeFragment
import com.vallaria.mhdd.ui.fragment.YdqlMineFragment
import com.vallaria.mhdd.ui.fragment.ZwqlHomeFragment
import com.vallaria.mhdd.ui.fragment.ZwqlMyFragment
import com.vallaria.mhdd.util.AppConfig
import com.vallaria.mhdd.util.ThemeUtils
import me.hgj.jetpackmvvm.base.appContext

/**
 * Does nothing for a null Activity or when no view has focus, because the window token is taken
 * from the focused view.
 */
fun Activity?.hideKeyboard() {
    this?.let {
        val view = it.currentFocus
        if (view != null) {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
}

/**
 * 底部Tab栏
 */
fun BottomNavigationViewEx.setupBottomNavigation(
    navigationItemSelectedAction: (Int) -> Unit,
    applyThemeColors: Boolean
) = this.apply {
    // 基础样式配置
    enableAnimation(true)
    // Shifting mode is off for the bar as a whole but on for its items.
    enableShiftingMode(false)
    enableItemShiftingMode(true)
    setTextSize(12F)
    setOnLongClickListener { true } // 取消长按弹窗

    // 动态设置颜色（适配主题色）
    if (applyThemeColors) {
        // Icons are tinted from the app's primary color and labels from a theme state list, both
        // built from the application context rather than from this view's context.
        val themeColor = ThemeUtils.getPrimaryColor(appContext)
        itemIconTintList = ThemeUtils.createColorStateList(themeColor)
        itemTextColor = ThemeUtils.createThemeColorStateList(appContext)
    }

    setOnNavigationItemSelectedListener {
        // Returning true marks the tapped item as selected; the caller receives only the menu item
        // id.
        navigationItemSelectedAction(it.itemId)
        return@setOnNavigationItemSelectedListener true
    }
}

/**
 * 简化渲染Viewpager2
 */
fun ViewPager2.setupViewPager(
    fragment: Fragment,
    tabConfig: TabConfig
): ViewPager2 {

    // 1. 基础配置
    isUserInputEnabled = true // 允许滑动
    offscreenPageLimit = 3    // 缓存页面数量
    // The count is captured once here, so entries added to tabConfig later are not counted by
    // getItemCount.
    val tabCount = tabConfig.tabConfig.size

    // 2. 设置Adapter
    adapter = object : FragmentStateAdapter(fragment) {
        // FragmentStateAdapter calls this whenever a page has to be created, and each call returns
        // a new instance. tabType 1 is home, 2 ranking, 3 mine, 4 velocity or home, and 5 tools;
        // any other value falls through to HomeFragment.
        override fun createFragment(position: Int): Fragment {
            // 137 为当前应用标识，与各应用标识比对选择页面
            when (tabConfig.tabConfig[position].tabType) {
                1 -> {
                    LogUtils.i("AppTrace", "class = ,method = createFragment home")
                    // Branches are tested in order, so the first AppConfig constant equal to 137
                    // decides the page. For example, when APP_YDQL is 137 and no earlier constant
                    // is, tab type 1 gives YdqlHomeFragment.
                    if (137 == AppConfig.APP_WIFI_SXL) {
                        return XsllbVelocityFragment()
                    } else if (137 == AppConfig.APP_DSWFCS || 137 == AppConfig.APP_DSWFZS) {
                        return XsllbVelocityFragment();
                    } else if (137 == AppConfig.APP_YDQL) {
                        return YdqlHomeFragment();
                    } else if (137 == AppConfig.APP_WPQL) {
                        return WpqlHomeFragment();
                    } else if (137 == AppConfig.APP_XSLLB) {
                        return XsllbVelocityFragment();
                    } else if (137 == AppConfig.APP_CSQL) {
                        return CsqlHomeFragment();
                    } else if (137 == AppConfig.APP_SDQLZS) {
                        return SdqlzsHomeFragment();
                    } else if (137 == AppConfig.APP_ZWQL) {
                        return ZwqlHomeFragment();
                    } else if (137 == AppConfig.APP_SDQLDS) {
                        return SdqldsHomeFragment();
                    } else {
                        return HomeFragment()
                    }
                }

                2 -> {
                    LogUtils.i("AppTrace", "class = ,method = createFragment ranking")
                    return RankingFragment()
                }

                3 -> {
                    LogUtils.i("AppTrace", "class = ,method = createFragment mine")
                    // 我的
                    if (137 == AppConfig.APP_DSWFCS || 137 == AppConfig.APP_DSWFZS) {
                        // For type 3, APP_DSWFCS, APP_DSWFZS, APP_WPQL, APP_XSLLB and APP_SDQLZS
                        // share MineFragment with the default case; only YDQL, CSQL, ZWQL and
                        // SDQLDS get their own page.
                        return MineFragment();
                    } else if (137 == AppConfig.APP_YDQL) {
                        return YdqlMineFragment();
                    } else if (137 == AppConfig.APP_WPQL) {
                        return MineFragment();
                    } else if (137 == AppConfig.APP_XSLLB) {
                        return MineFragment();
                    } else if (137 == AppConfig.APP_CSQL) {
                        return KbgjxMyFragment();
                    } else if (137 == AppConfig.APP_SDQLZS) {
                        return MineFragment();
                    } else if (137 == AppConfig.APP_ZWQL) {
                        return ZwqlMyFragment();
                    } else if (137 == AppConfig.APP_SDQLDS) {
                        return SdqldsMineFragment();
                    } else {
                        return MineFragment()
                    }
                }

                // Tools tab. Apps not listed here get XsllbPhoneParametersFragment.
                5 -> {
                    // 工具
                    if (137 == AppConfig.APP_DSWFCS || 137 == AppConfig.APP_DSWFZS) {
                        return DswfzsToolsFragment();
                    } else if (137 == AppConfig.APP_XSLLB) {
                        return XsllbPhoneParametersFragment();
                    } else {
                        return XsllbPhoneParametersFragment();
                    }
                }

                // Only APP_DSWFCS and APP_XSLLB get the velocity page here; every other app,
                // including APP_DSWFZS, gets HomeFragment.
                4 -> {
                    if (137 == AppConfig.APP_DSWFCS) {
                        return XsllbVelocityFragment();
                    } else if (137 == AppConfig.APP_XSLLB) {
                        return XsllbVelocityFragment();
                    } else {
                        XsllbVelocityFragment()
                        return HomeFragment()
                    }
                }

                else -> {
                    LogUtils.i("AppTrace", "class = ,method = createFragment else")
                    return HomeFragment()
                }
            }
        }

        override fun getItemCount(): Int = tabCount
    }

    // Returns the same pager so that calls can be chained.
    return this
}
