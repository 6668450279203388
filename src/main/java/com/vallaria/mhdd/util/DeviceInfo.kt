/*
 * Reads device facts for display: storage and memory sizes, the device name, screen diagonal, CPU
 * core count, SIM operator, network type, IP address, uptime, camera resolutions and board
 * platform. Every method is independent and stateless, reading fresh values from the storage
 * directory, system services, sysfs, network interfaces or system properties on each call. Most
 * methods use the application instance from YoYoApplication as their context, so that instance
 * must exist before any call. Several methods catch failures and return a fixed fallback string
 * (未知 or 未知大小) or a default count instead of throwing.
 */
package com.vallaria.mhdd.util

import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Point
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter
import android.view.WindowManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.vallaria.mhdd.YoYoApplication
import java.io.File
import java.io.FileFilter
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.regex.Pattern
import kotlin.math.pow
import kotlin.math.sqrt

object DeviceInfo {

    private val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

    /**
     * Used space is total minus free space on the external storage directory, formatted by
     * Formatter into a localized size string.
     */
    fun getUsedSpaceText(): String {
        val dir = Environment.getExternalStorageDirectory()
        return Formatter.formatFileSize(
            YoYoApplication.instance,
            dir.totalSpace - dir.freeSpace
        )
    }

    fun getTotalStorageText(): String {
        return Formatter.formatFileSize(
            YoYoApplication.instance,
            Environment.getExternalStorageDirectory().totalSpace
        )
    }

    /** 已用 / 总空间百分比，向下取整，上限 100 */
    fun getUsedSpacePercent(): Int {
        val dir = Environment.getExternalStorageDirectory()
        val total = dir.totalSpace
        val used = total - dir.freeSpace
        // For example, 50 GB used of 128 GB gives 39.06, truncated to 39; when total is 0, used is
        // also 0, 0.0/0 is NaN, and toInt turns NaN into 0.
        return minOf((used.toDouble() / total * 100).toInt(), 100)
    }

    fun getUsedSpacePercentText(): String {
        val dir = Environment.getExternalStorageDirectory()
        val total = dir.totalSpace
        val used = total - dir.freeSpace
        // Same truncated ratio as getUsedSpacePercent, but with no cap at 100 and with a percent
        // sign appended.
        return "${(used.toDouble() / total * 100).toInt()}%"
    }

    fun getUsedSpaceBytes(): Long {
        return getUsedSpaceAt(Environment.getExternalStorageDirectory().path)
    }

    fun getUsedSpaceAt(path: String): Long {
        val stat = StatFs(path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        val availableBlocks = stat.availableBlocksLong
        // Uses available blocks, which count only blocks open to apps, so reserved blocks are
        // counted as used; e.g. block size 4096, 1000 total and 400 available gives 600 × 4096 =
        // 2,457,600 bytes.
        return totalBlocks * blockSize - availableBlocks * blockSize
    }

    fun getUsedSpaceGb(): Long {
        // Integer division truncates toward zero, so anything under 1 GiB reports 0.
        return getUsedSpaceBytes() / (1024L * 1024L * 1024L)
    }

    fun getFreeSpaceText(): String {
        return Formatter.formatFileSize(
            YoYoApplication.instance,
            Environment.getExternalStorageDirectory().freeSpace
        )
    }

    fun getTotalMemoryText(): String {
        return try {
            val activityManager =
                YoYoApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // totalMem is in bytes; any Throwable from the service lookup or query falls through
            // to the fixed unknown-size text.
            Formatter.formatFileSize(YoYoApplication.instance, memoryInfo.totalMem)
        } catch (e: Throwable) {
            e.printStackTrace()
            "未知大小"
        }
    }

    /**
     * Prefers the Bluetooth adapter name and falls back to Build.BRAND when there is no adapter,
     * the name is null, or reading it throws.
     */
    fun getPhoneName(): String {
        var phoneName: String? = null
        return try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null) {
                phoneName = bluetoothAdapter.name
            }
            if (phoneName == null) {
                phoneName = Build.BRAND
            }
            phoneName
        } catch (exception: Throwable) {
            LogUtils.i(
                "Pengphy",
                "class = MobileInfoUtils,method = getPhoneName " + exception.message
            )
            Build.BRAND
        }
    }

    fun getScreenSizeInches(): Double {
        val windowManager =
            YoYoApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        val displayMetrics = YoYoApplication.instance.resources.displayMetrics
        // Each axis is pixels divided by dots per inch, giving inches, and the diagonal follows
        // Pythagoras; e.g. 1080 × 2400 at 400 dpi gives 2.7 and 6.0, and sqrt(7.29 + 36) ≈ 6.58.
        return sqrt(
            (point.x / displayMetrics.xdpi).toDouble().pow(2.0) +
                    (point.y / displayMetrics.ydpi).toDouble().pow(2.0)
        )
    }

    /**
     * Accepts names like cpu0 or cpu12 but not cpufreq or cpuidle, because the whole name must
     * match.
     */
    class CpuFilter : FileFilter {
        override fun accept(pathname: File): Boolean {
            // Check if filename is "cpu", followed by a number
            return Pattern.matches("cpu[0-9]+", pathname.name)
        }
    }

    fun getCpuCount(): Int {
        var count: Int
        try {
            val dir = File("/sys/devices/system/cpu/")
            val files = dir.listFiles(CpuFilter())
            // If the directory cannot be listed, listFiles returns null, .size then throws, and
            // the catch reports 1 core.
            count = files.size
        } catch (e: Exception) {
            count = 1
        }
        return count
    }

    fun getOperatorName(): String {
        // Without a SIM card the fallback text is returned before the telephony service is
        // touched.
        if (!DeviceUtils.hasSimCard(YoYoApplication.instance)) {
            return "未知"
        }
        var operatorName = "未知"
        try {
            val telephonyManager =
                YoYoApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // simOperator is the MCC+MNC code of the SIM; any code not listed below, and any
            // failure, leaves the fallback text in place.
            val operatorCode = telephonyManager.simOperator
            operatorName = when (operatorCode) {
                "46001", "46006", "46009" -> "中国联通"
                "46000", "46002", "46004", "46007" -> "中国移动"
                "46003", "46005", "46011" -> "中国电信"
                else -> "未知"
            }
        } catch (throwable: Throwable) {
            // ignore, fall back to 未知
        }
        return operatorName
    }

    fun getNetworkType(): String {
        val type = NetworkUtils.getNetworkType()
        // Every type other than no network and Wi-Fi, including mobile and unknown types, is
        // reported as a data network.
        return when (type) {
            NetworkUtils.NetworkType.NETWORK_NO -> "无网络"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
            else -> "数据网络"
        }
    }

    fun getWifiIpAddress(context: Context): String {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // ipAddress is 0 when not connected; Formatter.formatIpAddress reads the int lowest byte
        // first, so 0x0100A8C0 becomes 192.168.0.1.
        val ipAsInt = wifiManager.connectionInfo.ipAddress
        return ipToString(ipAsInt)
    }

    fun getIpAddress(): String? {
        val ip = getWifiIpAddress(YoYoApplication.instance)
        // Without a Wi-Fi connection the address is 0, formatted as 0.0.0.0: then the interfaces
        // are asked.
        if (TextUtils.isEmpty(ip) || ip == "0.0.0.0") {
            return getLocalIpAddress()
        }
        return ip
    }

    fun getLocalIpAddress(): String? {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order; returns
            // null when none exists or the enumeration throws SocketException.
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val networkInterface = en.nextElement()
                val enumIpAddr = networkInterface.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress().toString()
                    }
                }
            }
        } catch (e: SocketException) {
            LogUtils.e("BaseScanTvDeviceClient", "获取本机IP false =$e")
        }
        return null
    }

    fun ipToString(ip: Int): String {
        return Formatter.formatIpAddress(ip)
    }

    fun getUptime(): String {
        val uptimeMs = SystemClock.elapsedRealtime()
        // elapsedRealtime includes deep sleep; e.g. 90,061,000 ms gives 1 day, 3,661,000 ms
        // remaining, then 1 hour and 1 minute. Seconds are dropped.
        val days = uptimeMs / (24 * 60 * 60 * 1000)
        if (days > 0) {
            val remaining = uptimeMs % (24 * 60 * 60 * 1000)
            val hours = remaining / (60 * 60 * 1000)
            val minutes = (remaining % (60 * 60 * 1000)) / (60 * 1000)
            return "${days}天${hours}小时${minutes}分钟"
        }
        // Under one day the modulo leaves the value unchanged and only hours and minutes are
        // shown.
        val remaining = uptimeMs % (24 * 60 * 60 * 1000)
        val hours = remaining / (60 * 60 * 1000)
        val minutes = (remaining % (60 * 60 * 1000)) / (60 * 1000)
        return "${hours}小时${minutes}分钟"
    }

    fun getCameraMegapixels(): String {
        val sb = StringBuilder()
        // Below API 21 no cameras are queried and the result is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val manager = YoYoApplication.instance.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val idList = manager.cameraIdList
            for ((index, id) in idList.withIndex()) {
                val characteristics = manager.getCameraCharacteristics(id)
                // The active array size is the usable sensor area in pixels; e.g. 4000 × 3000 is
                // 12,000,000 pixels, shown as 12MP.
                val sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)
                if (sensorSize != null) {
                    val w = sensorSize.right - sensorSize.left
                    val h = sensorSize.bottom - sensorSize.top
                    val megapixels = DecimalRounder.round(w * h / 1000000.0, 0)
                    sb.append(String.format("%1\$.0fMP", megapixels))
                    // A plus sign follows each camera except the last one in the id list.
                    if (index < idList.size - 1) {
                        sb.append("+")
                    }
                }
            }
        }
        return sb.toString()
    }

    fun getBoardPlatform(): String {
        return try {
            // Calls the hidden SystemProperties.get(String) through reflection with a null
            // receiver, as for a static method; a null result or any reflection failure yields the
            // fallback text.
            val systemProperties = Class.forName("android.os.SystemProperties")
            val get = systemProperties.getMethod("get", String::class.java)
            get.invoke(null, "ro.board.platform") as String? ?: "未知"
        } catch (e: Exception) {
            e.printStackTrace()
            "未知"
        }
    }
}
