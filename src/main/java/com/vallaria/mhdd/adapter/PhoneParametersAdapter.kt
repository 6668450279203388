/*
 * Shows one row per section of the phone parameters page. setData replaces the section list, and
 * each bind rebuilds the row's text from its type through content, so device, screen and network
 * values are read at bind time. Battery text is the exception: updateBatteryInfo turns a battery
 * intent into a stored string and redraws only the first type-6 row, whose text content supplies
 * for any type outside 1 to 5.
 */
package com.vallaria.mhdd.adapter

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.vallaria.mhdd.bean.PhoneParametersBean
import com.vallaria.mhdd.util.DeviceInfo
import com.vallaria.mhdd.util.NumberFormatUtils
import com.youxi.zwql.R

/** The sections of the phone parameters page; the battery section shows the last battery intent. */
class PhoneParametersAdapter(private val context: Context?) : RecyclerView.Adapter<PhoneParametersAdapter.Holder>() {

    /**
     * The adapter's own copy of the sections; setData clears and refills it, so later changes to
     * the caller's list do not show here.
     */
    private val data = ArrayList<PhoneParametersBean>()
    /**
     * Shown for the battery section until the first non-null battery intent arrives.
     */
    private var battery = "未知"

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val content: TextView = view.findViewById(R.id.tv_content)
    }

    fun setData(list: ArrayList<PhoneParametersBean>?) {
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun updateBatteryInfo(intent: Intent?) {
        // A null intent keeps the previous battery text and redraws nothing.
        if (intent == null) return
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // The temperature extra is in tenths of a degree and the division is integer, so 315 shows
        // as 31.
        val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10
        val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
        // Level becomes a percent when scale is positive, e.g. level 45 of scale 50 gives 90; with
        // scale 0 or less the raw level is shown. Voltage is in millivolts, so 4200 becomes 4.2
        // before formatting.
        battery = "电池电量：${if (scale > 0) level * 100 / scale else level}%\n电池温度：$temperature°\n" +
            "电池电压：${NumberFormatUtils.formatNumber(voltage / 1000.0)}v"
        // Only the first type-6 row is refreshed; if the list has none, the new text waits for the
        // next bind of a row whose type falls outside 1 to 5.
        val index = data.indexOfFirst { it.type == 6 }
        if (index >= 0) notifyItemChanged(index)
    }

    /**
     * Types 1 to 5 are computed on every bind; any other type, including 6, shows the stored
     * battery text.
     */
    private fun content(type: Int): String = when (type) {
        1 -> "已用：${DeviceInfo.getUsedSpaceText()}\n可用：${DeviceInfo.getFreeSpaceText()}\n总共：${DeviceInfo.getTotalStorageText()}"
        // Height is printed before width.
        2 -> "屏幕尺寸：${NumberFormatUtils.formatNumber(DeviceInfo.getScreenSizeInches())}寸\n" +
            "屏幕分辨率：${ScreenUtils.getScreenHeight()}x${ScreenUtils.getScreenWidth()}"
        3 -> "手机名称：${DeviceInfo.getPhoneName()}\n系统版本：Android${Build.VERSION.RELEASE}\n" +
            "运营商：${DeviceInfo.getOperatorName()}\n已开机时间：${DeviceInfo.getUptime()}"
        4 -> "网络类型：${DeviceInfo.getNetworkType()}\nIP地址：${DeviceInfo.getIpAddress() ?: "未知"}"
        5 -> "CPU：${DeviceInfo.getBoardPlatform()}\n核数：${DeviceInfo.getCpuCount()}核\n" +
            "运行内存：${DeviceInfo.getTotalMemoryText()}\n摄像头：${DeviceInfo.getCameraMegapixels()}"
        else -> battery
    }

    /**
     * Falls back to the parent's context when the adapter was built with a null one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.item_phone_parameters, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = data[position].title
        holder.content.text = content(data[position].type)
    }

    override fun getItemCount(): Int = data.size
}
