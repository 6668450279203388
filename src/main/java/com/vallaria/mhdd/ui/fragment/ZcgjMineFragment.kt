/*
 * Fills a device-information page once in initView. It looks up each TextView by id on the
 * fragment's root view and writes one value read from DeviceInfo, the system clock, Build or the
 * screen utilities. Values are read a single time, so nothing updates while the page stays open. A
 * settings image starts MainActivity behind a double-click guard, and a fragment argument decides
 * whether that image is visible.
 */
package com.vallaria.mhdd.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.vallaria.mhdd.R
import com.vallaria.mhdd.base.BaseFragment
import com.vallaria.mhdd.databinding.FragmentZcgjMineLayoutBinding
import com.vallaria.mhdd.ui.activity.MainActivity
import com.vallaria.mhdd.util.FileUtils
import com.vallaria.mhdd.util.TimeFormatter
import com.vallaria.mhdd.util.DeviceInfo
import com.vallaria.mhdd.util.NumberFormatUtils
import com.vallaria.mhdd.viewmodel.ZcgjMineViewModel

class ZcgjMineFragment : BaseFragment<ZcgjMineViewModel, FragmentZcgjMineLayoutBinding>() {

    /**
     * Every lookup goes through requireView, which throws IllegalStateException if it is called
     * while the fragment has no view.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 设置手机名称
        requireView().findViewById<TextView>(R.id.tv_phone_name).text = DeviceInfo.getPhoneName()

        // 设置系统版本
        requireView().findViewById<TextView>(R.id.tv_system_version).text = "系统：Android${Build.VERSION.RELEASE}"

        // 设置运营商
        requireView().findViewById<TextView>(R.id.tv_operator_name).text = "运营商：${DeviceInfo.getOperatorName()}"

        // 设置上次开机时间
        val uptime = SystemClock.elapsedRealtime()
        // The boot moment is wall-clock now minus elapsedRealtime, which includes deep sleep. For
        // example, now = 10,000,000 ms with 3,600,000 ms uptime gives 6,400,000 ms, one hour
        // earlier. A wall-clock change after boot shifts this result by the same amount.
        val currentTime = System.currentTimeMillis()
        val lastBootTime = currentTime - uptime
        requireView().findViewById<TextView>(R.id.tv_last_start_time_content).text = TimeFormatter.INSTANCE.formatTime(lastBootTime)

        // 设置开始运行时间
        requireView().findViewById<TextView>(R.id.tv_start_run_time_content).text = DeviceInfo.getUptime()

        // 设置CPU信息
        requireView().findViewById<TextView>(R.id.tv_cup_content).text = DeviceInfo.getBoardPlatform()

        // 设置RAM信息
        requireView().findViewById<TextView>(R.id.tv_ram_content).text = DeviceInfo.getTotalMemoryText()

        // 设置屏幕分辨率
        requireView().findViewById<TextView>(R.id.tv_screen_resolution_content).text = "${ScreenUtils.getScreenHeight()}x${ScreenUtils.getScreenWidth()}"

        // 设置屏幕尺寸
        requireView().findViewById<TextView>(R.id.tv_screen_size_content).text = "${NumberFormatUtils.formatNumber(DeviceInfo.getScreenSizeInches())}寸"

        // 设置可用容量
        requireView().findViewById<TextView>(R.id.tv_available_memory_size_content).text = "可用容量${DeviceInfo.getFreeSpaceText()}"

        // 设置总容量
        requireView().findViewById<TextView>(R.id.tv_total_memory_size_content).text = "总容量${DeviceInfo.getTotalStorageText()}"
        // 设置按钮点击事件
        requireView().findViewById<ImageView>(R.id.img_right_settings).setOnClickListener { 
            // 点击事件防抖处理
            if (FileUtils.isDoubleClick()) return@setOnClickListener
            
            // This line is reached only when FileUtils.isDoubleClick() returns false. The intent
            // carries no extras or flags.
            startActivity(Intent(activity, MainActivity::class.java))
        }
        // Null when there are no arguments, true when the key is absent; only an explicit false
        // hides the settings button, so the default is visible.
        val showSettingButton = arguments?.getBoolean("intent_extra_setting_show", true)
        // GONE removes the image from layout entirely rather than leaving an empty gap.
        requireView().findViewById<ImageView>(R.id.img_right_settings).visibility = if (showSettingButton == false) View.GONE else View.VISIBLE
    }

    companion object

}
