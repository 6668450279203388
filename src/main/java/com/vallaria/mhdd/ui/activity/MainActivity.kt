/*
 * Hosts the app's navigation fragments, styles the status bar from resources, replaces the default
 * back behaviour, registers a data store on the RequeryCacheRecordStore singleton and then starts
 * MindCleanService with a scan action. A back press moves up the navigation stack until
 * MainFragment is current. On MainFragment, or when there is no current destination, it sets the
 * app-wide homeBackPressed event instead.
 */
package com.vallaria.mhdd.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import com.blankj.utilcode.util.BarUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.appEvents
import com.vallaria.mhdd.base.BaseViewBindingActivity
import com.vallaria.mhdd.databaseclean.RequeryCacheRecordStore
import com.vallaria.mhdd.databinding.ActivityMainBinding
import com.vallaria.mhdd.service.MindCleanService
import com.vallaria.mhdd.viewmodel.MainViewModel

class MainActivity : BaseViewBindingActivity<MainViewModel, ActivityMainBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.setStatusBarLightMode(this, resources.getBoolean(R.bool.home_page_statusBar_light_mode))
        BarUtils.setStatusBarColor(this, resources.getColor(R.color.color_main))
        // The callback is created enabled and is tied to this activity's lifecycle, so it receives
        // back presses in place of the default finish while the activity is started.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 获取NavController并尝试返回
                    val navController = Navigation.findNavController(this@MainActivity, R.id.host_fragment)

                    // 当前页面不是主页时返回上一级，否则通知应用处理主页返回
                    if (null != navController.currentDestination
                        && navController.currentDestination!!.id != R.id.MainFragment
                    ) {
                        // Returning here keeps a back press that moves up the stack from also
                        // being reported as a home back press.
                        navController.navigateUp()
                        return
                    }
                    // Setting the value leaves the decision to whoever observes homeBackPressed;
                    // nothing in this method calls finish.
                    appEvents().homeBackPressed().value = true
                }
            }
        )

        /**
         * 初始化数据库存储
         */
        val store = RequeryCacheRecordStore.getInstance().createDataStore(this)
        // The store is built from this activity's context and set on the same singleton instance
        // before startScanService runs.
        RequeryCacheRecordStore.getInstance().setDataStore(store)

        startScanService()

    }

    private fun startScanService() {
        // runCatching catches any exception thrown while building or starting the service intent,
        // so a failed start cannot crash initView; the result is discarded.
        runCatching {
            val intent = Intent(this, MindCleanService::class.java)
            intent.action = "com.youxi.zwql.intent.SCAN_ALL_BY_USER"
            startService(intent)
        }
    }

    /**
     * Nothing is observed here; back-press handling talks to appEvents directly.
     */
    override fun createObserver() {
    }
}
