/*
 * Shows a tools screen of device facts and live battery readings. initView registers the battery
 * receiver before it fills the static views, so the battery intent returned by registration is
 * drawn at once. The device facts from DeviceInfo, ScreenUtils and the clocks are written only
 * once per view. Battery data flows from an intent through readBatteryExtras into the fields, and
 * updateBatteryViews then writes those fields to the text views; the receiver repeats this for
 * each later ACTION_BATTERY_CHANGED. Each view registers the receiver once, and onDestroyView
 * unregisters it.
 */
package com.vallaria.mhdd.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.youxi.zwql.R
import com.vallaria.mhdd.R as MhddR
import com.vallaria.mhdd.base.BaseLayoutFragment
import com.vallaria.mhdd.util.DeviceInfo
import com.vallaria.mhdd.util.NumberFormatUtils
import com.vallaria.mhdd.util.RandomUtil
import com.vallaria.mhdd.util.TimeFormatter

class DswfzsToolsFragment : BaseLayoutFragment() {

    /**
     * Registered in registerBatteryReceiver with each view and unregistered when the view ends.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Other actions are ignored. Any exception from reading extras or views is dropped, so a
        // broadcast that arrives when no view exists leaves the screen as it was.
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                    updateBatteryViews(intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Last values read by readBatteryExtras; they stay 0 or false until the first non-null battery
     * intent arrives.
     */
    private var batteryLevel = 0
    /**
     * Whole degrees: the intent gives tenths and the integer division drops the rest, so 356
     * becomes 35, and a missing extra (-1) becomes 0.
     */
    private var batteryTemperature = 0
    /**
     * Kept in millivolts as read; the display divides by 1000.
     */
    private var batteryVoltage = 0
    private var charging = false
    private var minLoad = 0
    private var maxLoad = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_tools_dswfzs
    }

    override fun initView(view: View) {
        // Bounds are passed to RandomUtil as 60–70 and 90–99, drawn again on every initView.
        minLoad = RandomUtil.randomInt(60, 70)
        maxLoad = RandomUtil.randomInt(90, 99)
        registerBatteryReceiver()
        initPlaceholder()
        initData()
    }

    private fun initPlaceholder() {
    }

    private fun initData() {
        requireView().findViewById<TextView>(MhddR.id.tv_used_space)?.let {
            it.text = DeviceInfo.getUsedSpaceText()
        }
        requireView().findViewById<TextView>(MhddR.id.tv_free_space)?.let {
            it.text = DeviceInfo.getFreeSpaceText()
        }
        requireView().findViewById<TextView>(MhddR.id.tv_screen_size)?.let {
            it.text = "屏幕尺寸：" + NumberFormatUtils.formatNumber(
                DeviceInfo.getScreenSizeInches()
            ) + "寸"
        }
        // Unlike the lookups above, these use plain let, so the text is set without a null check.
        requireView().findViewById<TextView>(MhddR.id.tv_screen_dpi).let {
            // Height is printed before width, so a portrait screen reads like 2400x1080.
            it.text = "屏幕分辨率：" + ScreenUtils.getScreenHeight() + "x" + ScreenUtils.getScreenWidth()
        }
        requireView().findViewById<TextView>(MhddR.id.tv_camera_pixel).let {
            it.text = "摄像头：" + DeviceInfo.getCameraMegapixels()
        }
        // Boot time is wall-clock now minus elapsedRealtime, which includes deep sleep; for
        // example, 10,000,000 ms minus 3,600,000 ms gives a boot instant of 6,400,000 ms.
        val nowUptime = SystemClock.elapsedRealtime()
        val nowTime = System.currentTimeMillis()
        val bootTime = nowTime - nowUptime
        requireView().findViewById<TextView>(MhddR.id.tv_last_boot_time).let {
            it.text = "上次开机时间：" + TimeFormatter.INSTANCE.formatTime(bootTime)
        }
        requireView().findViewById<TextView>(MhddR.id.tv_used_boot_time).let {
            it.text = "已开机时间： " + DeviceInfo.getUptime()
        }
        requireView().findViewById<TextView>(MhddR.id.tv_network_type).let {
            it.text = "网络类型：" + DeviceInfo.getNetworkType()
        }
        requireView().findViewById<TextView>(MhddR.id.tv_ip).let {
            // A null address is shown as 未知.
            it.text = "IP地址：" + (DeviceInfo.getIpAddress() ?: "未知")
        }
        requireView().findViewById<TextView>(MhddR.id.tv_cpu).let {
            it.text = "CPU：" + DeviceInfo.getBoardPlatform()
        }
        requireView().findViewById<TextView>(MhddR.id.tv_core).let {
            it.text = "核数：" + DeviceInfo.getCpuCount() + "核"
        }
        requireView().findViewById<TextView>(MhddR.id.tv_ram).let {
            it.text = "运行内存：" + DeviceInfo.getTotalMemoryText()
        }
        requireView().findViewById<TextView>(MhddR.id.tv_storage_space).let {
            it.text =
                "手机存储：可用" + DeviceInfo.getFreeSpaceText() + "; 总共" + DeviceInfo.getTotalStorageText()
        }
    }

    /**
     * On a null intent readBatteryExtras returns early, so the views show the previous field
     * values (zeros before any reading).
     */
    private fun updateBatteryViews(intent: Intent?) {
        readBatteryExtras(intent)
        requireView().findViewById<TextView>(MhddR.id.tv_battery_level)?.let {
            it.text = "电池电量：$batteryLevel%"
        }
        requireView().findViewById<TextView>(MhddR.id.tv_battery_temperature)?.let {
            it.text = "电池温度：$batteryTemperature°"
        }

        requireView().findViewById<TextView>(MhddR.id.tv_battery_volt)?.let {
            // 4123 mV becomes 4.123 before NumberFormatUtils formats it, followed by "v".
            it.text = "电池电压：" + NumberFormatUtils.formatNumber(batteryVoltage / 1000.0) + "v"
        }
    }

    /**
     * With a null context, null is passed on and the fields stay unchanged.
     */
    private fun registerBatteryReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        try {
            // The sticky battery broadcast is returned right away and shown immediately
            updateBatteryViews(context?.registerReceiver(batteryReceiver, filter))
        } catch (e: Exception) {
            // A failed registration is only logged.
            LogUtils.e(TAG, "registerReceiver Exception: $e")
        }
    }


    override fun onVisibilityChanged(visible: Boolean) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the single registration in initView for this view.
        context?.unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun readBatteryExtras(batteryStatus: Intent?) {
        if (batteryStatus == null) {
            return
        }
        batteryLevel = getBatteryPercent(batteryStatus)
        batteryTemperature = batteryStatus.getIntExtra(
            BatteryManager.EXTRA_TEMPERATURE, -1
        ) / 10
        batteryVoltage = batteryStatus.getIntExtra(
            BatteryManager.EXTRA_VOLTAGE, -1
        )
        val plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        // Any other EXTRA_PLUGGED value, including the -1 default, counts as not charging.
        charging = plugged == BatteryManager.BATTERY_PLUGGED_AC
                || plugged == BatteryManager.BATTERY_PLUGGED_USB
                || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

    /**
     * Returns level*100/scale with integer division, so level 45 on scale 50 gives 90. It returns
     * -1 for a null intent or unusable extras, unless the fallback below supplies a value.
     */
    private fun getBatteryPercent(intent: Intent?): Int {
        if (intent == null) {
            return -1
        }
        var result = -1
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level >= 0 && scale > 0) {
            result = level * 100 / scale
        }
        // Fall back to the battery service when the broadcast gives no usable level
        if (result <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // A null context makes the cast throw, which is caught, and the earlier result is
                // kept.
                result = (context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager)
                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            } catch (e: Exception) {
            }
        }
        // Caps the result at 100, so level 101 on scale 100 shows 100; negative values pass
        // through unchanged.
        return result.coerceAtMost(100)
    }


}
