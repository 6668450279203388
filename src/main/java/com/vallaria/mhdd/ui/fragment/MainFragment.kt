/*
 * Hosts the main screen: a ViewPager2 whose pages come from a tab list read from a JSON asset,
 * paired with a bottom navigation bar. initView calls loadTabConfig, which stores the list in
 * tabConfig and passes it to setupTabs. setupTabs wires the bar, the pager and a page callback.
 * Bar taps and shared tab-switch events both turn a tab type (1 to 5) into a page index through
 * tabIndexFor. Each page change then updates the bar's selection, the bottom background and the
 * status bar through that callback, while back presses return to the first page or go through a
 * double-press exit.
 */
package com.vallaria.mhdd.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.vallaria.mhdd.R
import com.vallaria.mhdd.appVM
import com.vallaria.mhdd.shareViewModel
import com.vallaria.mhdd.base.BaseFragment
import com.vallaria.mhdd.bean.TabConfig
import com.vallaria.mhdd.bean.TabConfigBean
import com.vallaria.mhdd.databinding.FragmentMainBinding
import com.vallaria.mhdd.ext.setupBottomNavigation
import com.vallaria.mhdd.ext.setupViewPager
import com.vallaria.mhdd.util.AssetReader
import com.vallaria.mhdd.util.Tab
import com.vallaria.mhdd.viewmodel.MainViewModel
import me.hgj.jetpackmvvm.base.appContext

class MainFragment : BaseFragment<MainViewModel, FragmentMainBinding>() {

    override fun createObserver() {
        // Each integer from the app-wide go event is passed to onIntegerEvent, whose body is
        // empty.
        appVM.goEventLiveData.observeInFragment(this) {
            onIntegerEvent(it)
        }
        shareViewModel.tabSwitchEvent.observeInFragment(this) { tab ->
            LogUtils.i("AppLog","class = MainFragment,method = createObserver switch tab start111")
            val viewPager = requireView().findViewById<ViewPager2>(R.id.mainViewpager)
            // Maps the Tab to the numeric tab type used in the config; any Tab not listed gets -1
            // and goes straight to page 0, and a valid type changes nothing while tabConfig is
            // still null.
            val tabType = when (tab) {
                Tab.HOME -> 1
                Tab.RANK -> 2
                Tab.MINE -> 3
                Tab.VELOCITY -> 4
                Tab.PARAM -> 5
                else -> -1
            }
            
            // Example: with the default three-tab config, Tab.MINE gives type 3 and page 2, while
            // Tab.PARAM gives type 5, which is not configured, so tabIndexFor returns 0.
            if (tabType in 1..5) {
                tabConfig?.let { config ->
                    viewPager.setCurrentItem(tabIndexFor(config, tabType), false)
                }
            } else {
                viewPager.setCurrentItem(0, false)
            }
            tabSwitchPending = false
            LogUtils.i("AppLog","class = MainFragment,method = createObserver switch tab start222")
        }
        shareViewModel.backPressedEvent.observeInFragment(this) {
            val viewPager = requireView().findViewById<ViewPager2>(R.id.mainViewpager)
            // Pages are compared by index, not by tab type: from pages 1 to 3 back returns to page
            // 0 without animation; from page 0, or an index of 4 or more, the press counts toward
            // exiting.
            if (viewPager.currentItem == 3 || viewPager.currentItem == 2 || viewPager.currentItem == 1) {
                viewPager.setCurrentItem(0, false)
                return@observeInFragment
            }
            exitOnDoubleBack()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadTabConfig()
    }

    /**
     * Null until loadTabConfig runs.
     */
    private var tabConfig: TabConfig? = null
    var ignoreSelection: Boolean = false
    private var lastBackPressTime: Long = 0L
    /**
     * Cleared after each tab-switch event is handled.
     */
    private var tabSwitchPending = false

    // 底部Icon
    var homeIcon: android.widget.ImageView? = null
        private set
    var rankIcon: android.widget.ImageView? = null
        private set
    var mineIcon: android.widget.ImageView? = null
        private set

    private fun onIntegerEvent(integer: Int) {

    }


    /**
     * A press more than 3000 ms after the recorded time shows a toast and records the new time; a
     * press within 3000 ms finishes the activity. Example: presses at 10000 and 12500 ms exit,
     * while presses at 10000 and 13500 ms show the toast again and restart the window.
     * lastBackPressTime starts at 0, so the first press always shows the toast.
     */
    private fun exitOnDoubleBack() {
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 3000) {
            ToastUtils.showShort("再按一次退出程序")
            lastBackPressTime = now
        } else {
            activity?.finish()
        }
    }


    // Falls back to the first page when the tab type is not configured
    private fun tabIndexFor(config: TabConfig, tabType: Int): Int {
        // Returns the index of the first entry with a matching tabType, so with duplicate types
        // the earliest entry wins. Example: for entries of types 1, 2, 3, type 3 gives index 2.
        for (i in config.tabConfig.indices) {
            if (tabType == config.tabConfig[i].tabType) return i
        }
        return 0
    }

    private fun setupTabs(config: TabConfig) {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.mainViewpager)
        viewPager.setupViewPager(this, config)
        // Swiping is turned off, so pages change only through setCurrentItem calls from the bar,
        // the shared events and back presses.
        requireView().findViewById<ViewPager2>(R.id.mainViewpager).isUserInputEnabled = false
        val bottomNav = requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom)

        bottomNav.inflateMenu(com.youxi.zwql.R.menu.menu_navigation)
        LogUtils.i("AppLog","class = MainFragment,method = initTabConfig ${bottomNav.menu.size()}")
        // Each bar item maps to a fixed tab type and then to its page through tabIndexFor; an item
        // whose type is not in the config selects page 0.
        bottomNav.setupBottomNavigation({ itemId ->
            ignoreSelection = false
            LogUtils.i("AppLog","class = MainFragment,method = initTabConfig $itemId")
            when (itemId) {
                com.youxi.zwql.R.id.menu_main -> {
                    requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(tabIndexFor(config, 1), false)
                }
                com.youxi.zwql.R.id.menu_rank -> {
                    requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(tabIndexFor(config, 2), false)
                }
                com.youxi.zwql.R.id.menu_mine -> {
                    requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(tabIndexFor(config, 3), false)
                }
                com.youxi.zwql.R.id.menu_velocity -> {
                    requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(tabIndexFor(config, 4), false)
                }
                com.youxi.zwql.R.id.menu_param -> {
                    requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(tabIndexFor(config, 5), false)
                }
            }
        }, false)
        bottomNav.setLargeTextSize(16F)
        bottomNav.setSmallTextSize(14F)

        requireView().findViewById<ViewPager2>(R.id.mainViewpager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the bottom bar's selected item in step with the page: the item is found by
                // the page's tab type, as the bar's listener does, so menu and config order may differ.
                requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).selectedItemId = when (config.tabConfig[position].tabType) {
                    1 -> com.youxi.zwql.R.id.menu_main
                    2 -> com.youxi.zwql.R.id.menu_rank
                    3 -> com.youxi.zwql.R.id.menu_mine
                    4 -> com.youxi.zwql.R.id.menu_velocity
                    5 -> com.youxi.zwql.R.id.menu_param
                    else -> View.NO_ID
                }
                // Every branch shows the bottom background; types 1 to 4 also hide an icon, with 3
                // and 4 sharing mineIcon. The icons are assignable only inside this class, and
                // while one is null its hide does nothing.
                when (config.tabConfig[position].tabType) {
                    1 -> {
                        // 首页
                        requireView().findViewById<android.view.View>(R.id.viewBottomBg).visibility = View.VISIBLE
                        homeIcon?.visibility = View.GONE
                    }
                    2 -> {
                        // 排行
                        requireView().findViewById<android.view.View>(R.id.viewBottomBg).visibility = View.VISIBLE
                        rankIcon?.visibility = View.GONE
                    }
                    3, 4 -> {
                        // 我的/加速
                        requireView().findViewById<android.view.View>(R.id.viewBottomBg).visibility = View.VISIBLE
                        mineIcon?.visibility = View.GONE
                    }
                    else -> {
                        requireView().findViewById<android.view.View>(R.id.viewBottomBg).visibility = View.VISIBLE
                    }
                }
                // The bar's background is set transparent on every page change, so viewBottomBg
                // shows behind it.
                requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).setBackgroundColor(resources.getColor(com.youxi.zwql.R.color.transparent))
                applyStatusBarForTab(config.tabConfig[position].tabType)
            }
        })

        // Starts on the first configured page once the pager, bar and callback are in place.
        requireView().findViewById<ViewPager2>(R.id.mainViewpager).setCurrentItem(0, false)
    }

    /**
     * Types 1 and 3 set a status bar color and a light mode flag from boolean resources; types 2
     * and 4 only set the color and keep whatever mode the previous page left. Any other type, such
     * as 5, leaves the status bar untouched and reapplies the bottom background and the
     * transparent bar. The color branches stop early when the fragment has no activity.
     */
    private fun applyStatusBarForTab(tabType: Int) {
        when (tabType) {
            1 -> {
                val context = activity ?: return
                BarUtils.setStatusBarColor(context, resources.getColor(com.youxi.zwql.R.color.color_tab_home))
                val lightMode = resources.getBoolean(com.youxi.zwql.R.bool.home_page_statusBar_light_mode)
                BarUtils.setStatusBarLightMode(context, lightMode)
            }
            2 -> {
                val context = activity ?: return
                BarUtils.setStatusBarColor(context, resources.getColor(com.youxi.zwql.R.color.color_tab_rank))
            }
            3 -> {
                val context = activity ?: return
                BarUtils.setStatusBarColor(context, resources.getColor(com.youxi.zwql.R.color.color_tab_mine))
                val lightMode = resources.getBoolean(com.youxi.zwql.R.bool.mine_page_statusBar_light_mode)
                BarUtils.setStatusBarLightMode(context, lightMode)
            }
            4 -> {
                val context = activity ?: return
                BarUtils.setStatusBarColor(context, resources.getColor(com.youxi.zwql.R.color.color_tab_velocity))
            }
            else -> {
                requireView().findViewById<android.view.View>(R.id.viewBottomBg).visibility = View.VISIBLE
                requireView().findViewById<BottomNavigationViewEx>(R.id.mainBottom).setBackgroundColor(resources.getColor(com.youxi.zwql.R.color.transparent))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Reads tab_local_config.json from assets and parses it as a list of TabConfigBean; if parsing
     * yields null or an empty list, three default tabs are used. The result is stored in tabConfig
     * before setupTabs runs, so the tab-switch observer can find it.
     */
    fun loadTabConfig() {
        // 默认 tabConfig
        val tabItems: ArrayList<TabConfigBean> = arrayListOf()
        tabItems.clear()

        val tabConfigJson = AssetReader.readAssetFile(appContext, "tab_local_config.json")
        // The TypeToken keeps the generic element type, so Gson builds TabConfigBean objects
        // rather than maps.
        val list = GsonUtils.fromJson<ArrayList<TabConfigBean>>(tabConfigJson, object : TypeToken<ArrayList<TabConfigBean>>() {}.type)
        list?.let {
            tabItems.addAll(it)
        }
        if (tabItems.size == 0) {
            val tabHome = TabConfigBean("首页", 1, 1)
            val tabRank = TabConfigBean("排行", 2, 2)
            val tabMine = TabConfigBean("我的", 3, 3)
            tabItems.add(tabHome)
            tabItems.add(tabRank)
            tabItems.add(tabMine)
        }

        val tabConfig = TabConfig(tabItems)

        LogUtils.i("AppLog","class = MainFragment,method = getTabConfig ${tabConfig.tabConfig.size})")
        this@MainFragment.tabConfig = tabConfig
        setupTabs(tabConfig)
    }


}
