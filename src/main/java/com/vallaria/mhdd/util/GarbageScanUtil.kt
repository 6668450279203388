/*
 * Scans storage for junk in four branches that run at the same time on a shared thread pool: APK
 * files, per-app system cache sizes, folders under each package's external android/data directory,
 * and database-listed paths that are split into four ranges. Each branch posts one message to a
 * ScanHandler running on its own HandlerThread, and the handler sets that branch's done flag.
 * dealGarbageList groups the database hits by package once all four ranges have reported.
 * mergeAllResults builds the final rows only after the APK, app-cache, android/data and database
 * flags are all set, and then calls onScanFinished. Progress deltas reach the ScanFileListener
 * from worker and binder threads while the scan runs. startScan resets the shared state and must
 * run before getResultList or getApkList are read; reset drops the listener, the handler and the
 * lists.
 */
package com.vallaria.mhdd.util

import aidl.pm.observer.IPackageDataObserver
import aidl.pm.observer.IPackageStatsObserver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.os.StatFs
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.annotation.RequiresApi
import com.android.nativelib.NativeLib
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CollectionUtils
import com.vallaria.mhdd.YoYoApplication
import com.vallaria.mhdd.bean.GarbagePathInfo
import com.vallaria.mhdd.bean.GarbageType
import com.vallaria.mhdd.bean.SecondGarbageInfo
import com.vallaria.mhdd.bean.SimpleAppInfo
import com.vallaria.mhdd.bean.ThirdGarbageInfo
import com.vallaria.mhdd.bean.YoYoCompatFile
import com.vallaria.mhdd.databases.GarbageCacheRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * All scan state lives in this one object and is shared by every caller, so two overlapping scans
 * would write to the same lists and flags.
 */
object GarbageScanUtil {


    /**
     * Holds the database path rows loaded in startScan, capped and then replaced by the rows that
     * pass filtering. The four range scans read it by index while it is live, and clearPathLists
     * can empty it from another thread, which is why scanPathRange rechecks isEmpty between reads.
     */
    private var pathList: MutableList<GarbagePathInfo>? = null
    /**
     * PackageStatsCallback reads the listener through this getter when each callback arrives, so
     * it sees whatever listener is current at that moment rather than one captured earlier.
     */
    fun getListener(): ScanFileListener? {
        return listener
    }

    /**
     * Set by startScan and cleared by reset. Its methods are called from pool, binder and handler
     * threads, never from the main thread by this code, so any UI work must be posted by the
     * listener itself.
     */
    private var listener: ScanFileListener? = null
    /**
     * Polled between items by the scanning loops on pool threads. Volatile makes a write on one
     * thread visible to those loops without locking.
     */
    @Volatile
    private var cancelled = false
    /**
     * Set to true when a loop quits on cancellation. measureDirInfo sets it back to false before
     * each directory walk, and accumulateDirSize returns as soon as it reads true.
     */
    private var stopped = false

    /**
     * onSizeAdded and onCheckedSizeAdded carry per-item deltas, so the listener must keep the
     * running totals itself. onScanStep fires once for each database path index that scanPathRange
     * visits. onTotalCounted receives the capped database path count before filtering, which can
     * be more than the number of steps that follow.
     */
    interface ScanFileListener {
        fun onSizeAdded(size: Long)
        fun onTotalCounted(total: Int)
        fun onScanFinished()
        fun onScanPath(currentPath: String)
        fun onScanStep()
        fun onCheckedSizeAdded(size: Long)
    }



    /**
     * Package-to-app-name rows from the repository. dealGarbageList matches database hits against
     * these rows by package name, ignoring case.
     */
    private var appList: MutableList<SimpleAppInfo>? = null


    /**
     * Message codes posted to ScanHandler. The four DB_PART codes carry their range's
     * List<ThirdGarbageInfo> in obj, and the other codes carry no payload.
     */
    private const val MSG_SCAN_FINISH_APK = 0
    private const val MSG_GET_APP_CACHE_FINISH = 3
    private const val MSG_SCAN_DB_PART1 = 4
    private const val MSG_SCAN_DB_PART2 = 5
    private const val MSG_SCAN_DB_PART3 = 6
    private const val MSG_SCAN_DB_PART4 = 7
    private const val MSG_SCAN_DB_DEAL = 8
    private const val MSG_SCAN_ANDROID_DATA = 9
    private const val MSG_STOP_SCAN = 10
    /**
     * A new ScanHandler is created for each startScan. Every flag update and merge runs on its
     * single thread in message order, so the done flags and pendingList need no lock. Posts made
     * through handler?. after reset nulls it are dropped.
     */
    private var handler: Handler? = null

    //存放清理列表数据
    private var resultList: MutableList<SecondGarbageInfo>? = null
    //存放apk数据
    private var apkList: MutableList<SecondGarbageInfo>? = null

    /**
     * Per-app system cache items from getAppCache or getAppCacheAndroidO. mergeAllResults wraps
     * them in the "系统缓存" row.
     */
    private var appCacheList: MutableList<ThirdGarbageInfo>? = null
    /**
     * mergeAllResults acts only when apkDone, appCacheDone, dealDone and androidDataDone are all
     * true. Each flag is set on the handler thread by exactly one branch message.
     */
    private var apkDone = false
    private var appCacheDone = false
    private var dealDone = false
    /**
     * dealGarbageList waits for all four range flags and clears them once it starts grouping.
     */
    private var dbPart1Done = false
    private var dbPart2Done = false
    private var dbPart3Done = false
    private var dbPart4Done = false
    /**
     * One row per package from the android/data walk. mergeAllResults folds each row into an
     * existing resultList row with the same package name, or appends it.
     */
    private var androidDataList: MutableList<SecondGarbageInfo>? = null
    private var androidDataDone = false
    /**
     * The reflected PackageManager.getPackageSizeInfo, looked up again on each pre-O scan.
     */
    private var cacheSizeMethod: Method? = null
    /**
     * Receives resultList rows followed by apkList rows when the merge completes. startScan and
     * reset clear it.
     */
    private val mergedList: MutableList<SecondGarbageInfo> = mutableListOf()
    /**
     * Collects database hits from all four ranges on the handler thread. dealGarbageList removes
     * every item it assigns to a row and clears any leftovers.
     */
    private val pendingList: MutableList<ThirdGarbageInfo> = mutableListOf()

    /**
     * Does nothing until all four range flags are set. It then builds one row per appList entry
     * from the pending items whose package matches it, ignoring case, and puts every unmatched
     * item into a "其他垃圾" row. Finally it sets dealDone and calls mergeAllResults. Example: appList
     * [a, b] with pending items for A (10 bytes), a (5) and c (7) gives an "a" row of 15, no "b"
     * row, and a "其他垃圾" row of 7.
     */
    private fun dealGarbageList() {
        if (dbPart1Done && dbPart2Done && dbPart3Done && dbPart4Done) {
            Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = dealGarbageList" + " ,合并数据库垃圾 --start-- " + System.currentTimeMillis())
            // Clearing the flags here means a later call will not group again until four new range
            // messages arrive.
            dbPart1Done = false
            dbPart2Done = false
            dbPart3Done = false
            dbPart4Done = false
            if (resultList == null) resultList = ArrayList()
            val resultApps = ArrayList<SecondGarbageInfo>()
            val adList = mutableListOf<SecondGarbageInfo>()
            // When there are no hits or no app rows, grouping is skipped and execution falls
            // through to the plain dealDone path below. Pending items are not added to resultList
            // in that case.
            if (pendingList.isNotEmpty() && appList != null && appList!!.isNotEmpty()) {
                for (i in appList!!.indices) {
                    try {

                        val appInfo = appList!![i]
                        // Each row starts at size 0 with type TYPE_CACHE. Every matched item
                        // overwrites the row's garbageType, so the last match decides which branch
                        // below the row takes.
                        val apps = SecondGarbageInfo(
                            0, true, "", "", "", "", 0,
                            ArrayList(), "", false, GarbageType.TYPE_CACHE
                        )
                        var j = 0
                        // Runs a plain while loop rather than a for loop because items are removed
                        // from pendingList during the loop.
                        while (j < pendingList.size) {
                            if (pendingList[j] != null && !TextUtils.isEmpty(appInfo.packageName)) {
                                if (appInfo.packageName.lowercase(Locale.getDefault()) == pendingList[j].packageName.lowercase(Locale.getDefault())) {
                                    pendingList[j].appGarbageName = appInfo.appName
                                    apps.isAllChecked = true
                                    apps.addThirdGarbage(pendingList[j])
                                    apps.totalSize += pendingList[j].garbageSize
                                    apps.appPackageName = appInfo.packageName
                                    apps.garbageType = pendingList[j].garbageType
                                    // After removeAt, j-- makes the loop recheck the item that
                                    // shifted into slot j. Each hit goes to the first app row that
                                    // matches it, so a repeated package in appList finds nothing
                                    // left on its second pass.
                                    pendingList.removeAt(j)
                                    j--
                                }
                            }
                            j++
                        }

                        // Only apps that received at least one sized item get a row. The "unknow"
                        // package always goes to the "其他垃圾" row, whatever AppUtils.isAppInstalled
                        // says.
                        if (apps.totalSize > 0) {
                            val pkgItem: String = appInfo.packageName.lowercase(Locale.getDefault())
                            if (pkgItem == "unknow") {
                                apps.garbageType = GarbageType.TYPE_AD
                                apps.appGarbageName = "其他垃圾"
                                adList.add(apps)
                            } else if (!AppUtils.isAppInstalled(appInfo.packageName)) {
                                apps.appGarbageName = appInfo.appName
                                apps.garbageType = GarbageType.TYPE_REMAIN_DATA
                                resultApps.add(apps)
                            } else {
                                // A row whose last matched item was a cache item stays a cache row
                                // under the plain app name. Any other type becomes an ad-style row
                                // whose name gets the suffix "的垃圾".
                                if (apps.garbageType == GarbageType.TYPE_CACHE) {
                                    apps.garbageType = GarbageType.TYPE_CACHE
                                    apps.appGarbageName = appInfo.appName
                                    resultList?.add(apps)
                                } else {
                                    apps.garbageType = GarbageType.TYPE_AD
                                    apps.appGarbageName = appInfo.appName + "的垃圾"
                                    adList.add(apps)
                                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = dealGarbageList appName = " + appInfo.appName)
                                }
                            }
                        }

                    } catch (_: Throwable) {
                    }

                }
                // 如果还有剩余垃圾列表
                if (pendingList.size > 0) {
                    // Leftovers are pending items whose package matched no appList row.
                    var otherItem: SecondGarbageInfo? = null
                    var isNewItem = false
                    // 将剩余的数据合并到已有的"其他垃圾"条目内
                    for (j in adList.indices) {
                        // Reuses the row built for the "unknow" package if one exists, so all
                        // leftovers share a single "其他垃圾" row.
                        if ("其他垃圾" == adList[j].appGarbageName) {
                            otherItem = adList[j]
                            break
                        }
                    }
                    if (otherItem == null) {
                        otherItem = SecondGarbageInfo(
                            0, true, "", "其他垃圾", "", "", 0,
                            ArrayList(), "", false, GarbageType.TYPE_AD
                        )
                        isNewItem = true
                    }
                    for (other in pendingList) {
                        otherItem.addThirdGarbage(other)
                        otherItem.totalSize += other.garbageSize
                        // The merged row's package and type end up as those of the last leftover
                        // item.
                        otherItem.appPackageName = other.packageName
                        otherItem.garbageType = other.garbageType
                        Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = dealGarbageList ,garbageType = " + other.garbageType)
                    }
                    // Only a newly created row needs adding; a reused row is already in adList.
                    if (isNewItem) adList.add(otherItem)
                    pendingList.clear()
                }
                // Order in resultList is cache rows first, then "其他垃圾"/ad rows, then rows of apps
                // that fail AppUtils.isAppInstalled. mergeAllResults may later insert the system
                // cache row at index 0.
                resultList?.addAll(adList)
                resultList?.addAll(resultApps)
                // Set before the merge call so that mergeAllResults counts the database branch as
                // finished.
                dealDone = true

                Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = dealGarbageList" + " ---合并数据库垃圾 --end-- " + System.currentTimeMillis())
                mergeAllResults()
                return
            }
            // Reached when grouping was skipped. resultList keeps only what other branches added.
            dealDone = true
            mergeAllResults()
        }

    }

    // 汇总各扫描线程的结果
    private class ScanHandler(looper: Looper) :
        Handler(looper) {
        /**
         * Each branch sends exactly one finish message. Every case sets its flag first and then
         * tries the merge, so whichever message arrives last triggers it.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SCAN_FINISH_APK -> {
                    apkDone = true
                    mergeAllResults()
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage" + " ,apk_scan_finish")
                }
                MSG_GET_APP_CACHE_FINISH -> {
                    appCacheDone = true
                    mergeAllResults()
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage ,appcache_scan_finish")
                }
                MSG_SCAN_DB_PART1 -> {
                    // The obj is always the list that scanDbPart1 through scanDbPart4 built; the
                    // cast is unchecked.
                    val part1 = msg.obj as List<ThirdGarbageInfo>
                    if (part1.size > 0) pendingList.addAll(part1)
                    dbPart1Done = true
                    dealGarbageList()
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage" + " ,db1_scan_finish")
                }
                MSG_SCAN_DB_PART2 -> {
                    val part2 = msg.obj as List<ThirdGarbageInfo>
                    if (part2.size > 0) pendingList.addAll(part2)
                    dbPart2Done = true
                    dealGarbageList()
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage" + " ,db2_scan_finish")
                }
                MSG_SCAN_DB_PART3 -> {
                    val part3 = msg.obj as List<ThirdGarbageInfo>
                    if (part3.size > 0) pendingList.addAll(part3)
                    dbPart3Done = true
                    dealGarbageList()
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage" + " ,db3_scan_finish")
                }
                MSG_SCAN_DB_PART4 -> {
                    val part4 = msg.obj as List<ThirdGarbageInfo>
                    if (part4.size > 0) pendingList.addAll(part4)
                    dbPart4Done = true
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage" + " ,db4_scan_finish")
                    dealGarbageList()
                }
                // Sent when the database branch ends early (no paths, cancelled, an exception, or
                // nothing left after filtering). It marks the branch done without calling
                // dealGarbageList, so no database rows are produced.
                MSG_SCAN_DB_DEAL -> {
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage" + " ,-226-- 数据库扫描异常或者读取数据库时点击暂停不扫描数据库返回")
                    dealDone = true
                    mergeAllResults()
                }
                MSG_SCAN_ANDROID_DATA -> {
                    androidDataDone = true
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage ,android_data_scan_finish")
                    mergeAllResults()
                }
                // Sent when the repository returns no app rows. Like DB_DEAL, it marks the
                // database branch done without grouping.
                MSG_STOP_SCAN -> {
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = handleMessage" + " ,-393--用后台扫描的缓存")
                    dealDone = true
                    mergeAllResults()
                }
            }
        }
    }

    /**
     * Walks each fixed folder from getApkDirs under the external storage root and collects every
     * .apk file found at any depth. A cancellation returns the items gathered so far.
     */
    private fun scanApkDirs(): MutableList<SecondGarbageInfo> {
        val apkInfo = mutableListOf<SecondGarbageInfo>()
        // 直接在某个文件夹存放有apk安装文件
        val allPaths: MutableList<String> = getApkDirs()
        if (allPaths.isNotEmpty()) {
            for (s in allPaths) {
                if (cancelled) {
                    stopped = true
                    return apkInfo
                }
                // Each relative entry is appended to the root; for example "/bddownload" becomes
                // "<root>/bddownload", so every entry must begin with "/".
                val dir = File(Environment.getExternalStorageDirectory().toString() + s)
                if (!dir.exists()) {
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = scanApkDirs" + " ,文件不存在  ,s " + s)
                    continue
                }
                Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = scanApkDirs ,s $s")
                collectApkFiles(dir, apkInfo)
            }
        }
        return apkInfo
    }

    // 获取直接存放apk安装文件的路径
    private fun getApkDirs(): MutableList<String> {
        // Builds a fresh list on each call, so the caller may modify it.
        val allPaths: MutableList<String> = ArrayList()
        allPaths.add("/GDTDOWNLOAD/apk")
        allPaths.add("/bddownload")
        return allPaths


    }

    /**
     * First queries MediaStore for files with the APK MIME type. If that finds nothing, it queries
     * again for DATA paths containing ".apk". Each existing, non-empty file under the storage root
     * (or a path containing sdcard0 or sdcard1) is parsed, labelled installed or uninstalled, and
     * reported to the listener. The results of scanApkDirs are appended at the end. The method
     * returns null if cancelled before starting or if an exception occurs.
     */
    fun scanApkFiles(checkSize: Boolean): MutableList<SecondGarbageInfo>? {
        var list: MutableList<SecondGarbageInfo>? = null
        try {
            // checkSize controls whether cancellation is honoured at all inside the MediaStore
            // part.
            if (checkSize && cancelled) {
                stopped = true
                return null
            }
            val apkInfos: MutableList<SecondGarbageInfo> = java.util.ArrayList()
            //查询所有的apk文件
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk")
            val selectionArgs = arrayOf(
                mimeType
            )
            Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = scanApkFile" + " ,timmmmmme")
            var cursor = YoYoApplication.instance.contentResolver.query(
                Uri.parse("content://media/external/file"),
                projection,
                MediaStore.Files.FileColumns.MIME_TYPE + "= ?",
                selectionArgs,
                null
            )
            if (cursor != null) {
                // 按类型查不到apk时，改按文件名查询
                if (!cursor.moveToFirst()) {
                    cursor = YoYoApplication.instance.contentResolver.query(
                        Uri.parse("content://media/external/file"), projection,
                        MediaStore.Files.FileColumns.DATA + " like ?",
                        arrayOf("%" + ".apk" + "%"), null
                    )
                }
                if (cursor != null) {
                    Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = scanApkFile" + " ,timmmmmme")
                    if (cursor.moveToFirst()) {
                        while (true) {
                            if (checkSize && cancelled) {
                                stopped = true
                                break
                            }
                            // Column 0 is DATA, matching the order of the projection.
                            val path = cursor.getString(0)
                            // length() returns 0 for a missing file, so the combined check below
                            // drops both missing and empty files.
                            val size = File(path).length()
                            if (File(path).exists() && size != 0L) {
                                val apkInfo = SecondGarbageInfo(
                                    size, true, "", "", path, "", 0,
                                    java.util.ArrayList(), "", false, GarbageType.TYPE_APK
                                )
                                val rootPath: String = (if (StorageUtil.existsSdcard()) {
                                    Environment.getExternalStorageDirectory()
                                } else {
                                    YoYoApplication.instance.filesDir
                                }).absolutePath
                                // Matching is by substring, so any path that contains the root
                                // string passes, not only paths that start with it.
                                if (path.contains(rootPath) || path.contains("sdcard0") || path.contains("sdcard1")) {
                                    //获取apk应用信息; an archive that does not parse (corrupt or
                                    // partly downloaded) is skipped
                                    val info = YoYoApplication.instance.packageManager
                                        .getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                                        ?: if (cursor.moveToNext()) continue else break
                                    if (checkSize && cancelled) {
                                        stopped = true
                                        break
                                    }
                                    // Setting sourceDir and publicSourceDir points label loading
                                    // at the archive itself, since the package may not be
                                    // installed.
                                    val appInfo = info.applicationInfo
                                    // 手动设置sourceDir和publicSourceDir，以便读取应用名称
                                    appInfo.sourceDir = path
                                    appInfo.publicSourceDir = path
                                    apkInfo.appPackageName = info.packageName
                                    apkInfo.appGarbageName =
                                        YoYoApplication.instance.packageManager.getApplicationLabel(info.applicationInfo).toString()
                                    // 判断app是否已经安装
                                    if (AppUtils.isAppInstalled(info.packageName)) {
                                        apkInfo.desc = "已安装"
                                        apkInfo.garbageType = GarbageType.TYPE_APK_INSTALLED
                                    } else {
                                        apkInfo.desc = "未安装"
                                        apkInfo.garbageType = GarbageType.TYPE_APK_UNINSTALLED
                                    }
                                    apkInfo.isAllChecked = true
                                    // Copying the listener to a local variable lets one null check
                                    // cover all three calls, even if reset clears the field in the
                                    // meantime.
                                    val scanListener = listener
                                    if (scanListener != null) {
                                        scanListener.onScanPath(rootPath)
                                        scanListener.onSizeAdded(size)
                                        // isAllChecked was just set to true, so the checked size
                                        // always equals the full size here.
                                        if (apkInfo.isAllChecked) scanListener.onCheckedSizeAdded(size)
                                    }
                                    apkInfos.add(apkInfo)
                                }
                            }
                            if (!cursor.moveToNext()) break
                        }
                    }
                }
                // Closes whichever cursor the fallback query left in place.
                cursor?.close()
            }
            Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = scanApkFile" + " ,timmmmmme")
            // scanApkDirs checks cancelled whether or not checkSize is set.
            apkInfos.addAll(scanApkDirs())
            list = apkInfos
        } catch (e: Exception) {
            Logger.e("Kestrel:Class name = GarbageScanUtil ,methodname = scanApkFile -210-", e.message)
        }
        return list
    }

    /**
     * Depth-first walk that adds one buildApkInfo item per .apk file. A null listing (unreadable
     * or not a directory) ends this level. After a cancel, this level returns and each parent
     * level returns too when it checks cancelled on its next entry.
     */
    private fun collectApkFiles(dir: File, apkInfo: MutableList<SecondGarbageInfo>) {
        val files = dir.listFiles() ?: return
        for (file in files) {
            if (file == null) continue
            if (cancelled) {
                stopped = true
                return
            }
            if (file.isDirectory) {
                collectApkFiles(file, apkInfo)
            } else {
                if (!file.exists() || file.isDirectory) continue
                val path = file.absolutePath
                // The suffix test is case-sensitive, so a file ending in ".APK" is skipped.
                if (!path.endsWith(".apk")) continue
                try {
                    val info = buildApkInfo(file)
                    apkInfo.add(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e("Kestrel", "class = GarbageScanUtil,method = apkFileScan " + e.message)
                }
            }
        }
    }

    /**
     * Starts as TYPE_APK_INSTALLED with the file's size and path. A parsable archive gets its
     * label, package name and an installed or uninstalled type. An unparsable archive is named
     * after the last path segment and marked "已损坏的安装包"; for example "/x/y/app.apk" becomes
     * "app.apk". An exception returns the item as filled so far.
     */
    private fun buildApkInfo(file: File): SecondGarbageInfo {
        val size = file.length()
        val path = file.absolutePath
        val apkInfo = SecondGarbageInfo(
            size, true, "", "", path, "", 0,
            java.util.ArrayList()
            , "",
                    false, GarbageType.TYPE_APK_INSTALLED
        )
        return try {
            val packageInfo = YoYoApplication.instance
                .packageManager.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_ACTIVITIES)
            if (packageInfo != null) {
                val appInfo = packageInfo.applicationInfo
                // 手动设置sourceDir和publicSourceDir，以便读取应用名称
                appInfo.sourceDir = file.absolutePath
                appInfo.publicSourceDir = file.absolutePath
                apkInfo.appPackageName = packageInfo.packageName
                apkInfo.appGarbageName =
                    YoYoApplication.instance.packageManager.getApplicationLabel(packageInfo.applicationInfo).toString()
                // 判断app是否已经安装
                if (AppUtils.isAppInstalled(packageInfo.packageName)) {
                    apkInfo.desc = "已安装"
                    apkInfo.garbageType = GarbageType.TYPE_APK_INSTALLED
                } else {
                    apkInfo.desc = "未安装"
                    apkInfo.garbageType = GarbageType.TYPE_APK_UNINSTALLED
                }
                apkInfo.isAllChecked = true
            } else {
                apkInfo.appGarbageName = file.absolutePath.substring(file.absolutePath.lastIndexOf("/") + 1)
                apkInfo.isAllChecked = true
                apkInfo.garbageType = GarbageType.TYPE_APK_INSTALLED
                apkInfo.desc = "已损坏的安装包"
            }
            apkInfo
        } catch (e: Exception) {
            Logger.e("Kestrel", "class = GarbageScanUtil,method = getFileByPathScan " + e.message)
            apkInfo
        }
    }

    //-----------------------------------------------------------------------

    fun copyDatabaseIfMissing(context: Context): Boolean {
        // Copies the bundled database asset into the app's databases folder once. It returns false
        // only on an IOException, and startScan then aborts without notifying the listener.
        try {
            // 判断databases目录是否存在，如果不存在创建该目录
            val dir = File(context.filesDir.parent + "/databases")
            if (!dir.exists()) {
                dir.mkdir()
            }
            // 数据拷贝
            val dbFile = File("$dir/yoyo_garbage_cleanss.db")
            // An existing file is kept as it is; a newer asset is copied only after the old file
            // is removed.
            if (!dbFile.exists()) {
                val inputStream = context.applicationContext.assets.open("yoyo_garbage_cleanss.db")
                copyStream(inputStream, dbFile)
            }
            return true
        } catch (e: IOException) {
            return false
        }
    }

    /**
     * Copies in 4 KB chunks until read returns -1 or 0. Closes both streams; a copy that fails is
     * deleted, so the next scan copies again.
     */
    fun copyStream(inputStream: InputStream, dbFile: File?) {
        // 通过IO流的方式,将assets目录下的数据库文件写入目标文件
        val fos = FileOutputStream(dbFile)
        try {
            val buffer = ByteArray(1024 * 4)
            var len: Int
            while (inputStream.read(buffer, 0, buffer.size).also { len = it } > 0) {
                fos.write(buffer, 0, len)
            }
        } catch (e: IOException) {
            // Rethrowing after the delete lets copyDatabaseIfMissing report the failure by
            // returning false.
            dbFile?.delete()
            throw e
        } finally {
            fos.close()
            inputStream.close()
        }
    }

    /**
     * 按垃圾大小降序排序
     *
     * @param list 待排序列表
     */
    private fun sortByGarbageSize(list: MutableList<ThirdGarbageInfo>) {
        try {
            // Any exception from the comparator is logged, and the list may then be left partly
            // sorted.
            list.sortWith { lp, rp -> compareBySize(lp, rp) }
        } catch (e: Throwable) {
            Logger.e("Kestrel", "class = GarbageScanUtil,method = sort " + e.message)
        }
    }

    /**
     * Sorts in descending order. For example, sizes 10 and 20 return 1, so the 20-byte item sorts
     * first; equal sizes keep their relative order under a stable sort.
     */
    private fun compareBySize(lp: ThirdGarbageInfo, rp: ThirdGarbageInfo): Int {
        val leftSize: Long = lp.garbageSize
        val rightSize: Long = rp.garbageSize
        if (leftSize < rightSize) {
            return 1
        } else if (leftSize == rightSize) {
            return 0
        }
        return -1
    }

    /**
     * 扫描数据库内的垃圾文件
     *
     * @param start 遍历起始位置
     * @param end   遍历终止位置
     * @return 字段List
     */
    private fun scanPathRange(dbPathList: MutableList<GarbagePathInfo>?, start: Int, end: Int): MutableList<ThirdGarbageInfo> {
        // Visits indices from start up to, but not including, end. Each path is resolved under the
        // external storage root. Existing directories are measured, and those with at least one
        // file and a positive size become items that take their name, package and type from the
        // database row. Every visited index raises onScanPath and onScanStep. Any directory whose
        // listing is empty or null is deleted. A cancel or an exception returns the items gathered
        // so far.
        val dbPathItems: MutableList<ThirdGarbageInfo> = ArrayList()
        try {
            var path: String
            if (dbPathList != null && dbPathList.isNotEmpty()) {
                var i = start
                while (i < end) {
                    if (cancelled) {
                        stopped = true
                        return dbPathItems
                    }
                    // The list can be emptied by reset from another thread. Rechecking before each
                    // index read turns that case into an early return instead of an exception.
                    if (dbPathList.isEmpty()) {
                        return dbPathItems
                    }
                    listener?.onScanPath(dbPathList[i].filePath)
                    listener?.onScanStep()
                    if (dbPathList.isEmpty()) {
                        return dbPathItems
                    }
                    if (cancelled) {
                        stopped = true
                        return dbPathItems
                    }
                    // filePath is appended directly to the root, so it must begin with "/".
                    path = Environment.getExternalStorageDirectory().path + dbPathList[i].filePath
                    val file = YoYoCompatFile(path, YoYoApplication.instance)
                    if (file.isDirectory()) {
                        // With statSize false, only regular files count toward filesCount and
                        // garbageSize.
                        val thirdLevelItem = measureDirInfo(file, false)
                        if (thirdLevelItem.filesCount > 0 && thirdLevelItem.garbageSize > 0) {
                            thirdLevelItem.fileCatDir = file.path!!
                            thirdLevelItem.isChecked = true
                            if (dbPathList.isEmpty()) {
                                return dbPathItems
                            }
                            thirdLevelItem.garbageName = dbPathList[i].garbageName
                            thirdLevelItem.packageName = dbPathList[i].pkgName
                            thirdLevelItem.garbageType = GarbageType.getTypeByString(dbPathList[i].garbageType)
                            dbPathItems.add(thirdLevelItem)
                            listener?.onSizeAdded(thirdLevelItem.garbageSize)
                            if (thirdLevelItem.isChecked) listener?.onCheckedSizeAdded(thirdLevelItem.garbageSize)
                        }
                        // A null listing is treated the same as an empty one: both make the
                        // directory a candidate for deleteDir.
                        val subFiles = file.listFiles(YoYoApplication.instance)
                        if (subFiles != null) {
                            if (subFiles.isEmpty()) {
                                deleteDir(file)
                            }
                        } else {
                            deleteDir(file)
                        }
                    }
                    i++
                }
            }
        } catch (e: Exception) {
            Logger.e("Kestrel:Class name = GarbageScanUtil ,methodname = getListByStartToEnd ,--867-- ", e.message)
        }
        return dbPathItems
    }

    /**
     * Deletes children first, recursing into subdirectories, then the directory itself. A null or
     * missing file does nothing. The results of individual deletes are not checked.
     */
    fun deleteDir(file: YoYoCompatFile?) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                val list = file.listFiles(YoYoApplication.instance)
                if (!list.isNullOrEmpty()) {
                    for (item in list) {
                        if (item != null) {
                            if (item.isDirectory()) {
                                deleteDir(item)
                            } else {
                                item.delete()
                            }
                        }
                    }
                }
            }
            file.delete()
        }
    }

    //融合数据
    private fun mergeAllResults() {
        // Called after every branch message, but acts only once all four branch flags are set. It
        // folds the android/data rows into resultList by package, puts a "系统缓存" row at index 0,
        // copies resultList and apkList into mergedList, and then raises onScanFinished.
        if (appCacheDone && dealDone && apkDone && androidDataDone) {
            if (resultList == null) resultList = ArrayList()
            if (androidDataList != null && androidDataList!!.isNotEmpty()) {
                for (item in androidDataList!!) {
                    var merged = false
                    if (resultList != null) {
                        for (exist in resultList!!) {
                            // There is no break, so every existing row with the same package gets
                            // this item's size and children. If two rows share package p, both
                            // grow by item.totalSize.
                            if (!exist.appPackageName.isNullOrEmpty() && !item.appPackageName.isNullOrEmpty() && exist.appPackageName == item.appPackageName) {
                                exist.totalSize = exist.totalSize + item.totalSize
                                exist.subGarbages.addAll(item.subGarbages)
                                merged = true
                            }
                        }
                    }
                    if (!merged) {
                        resultList?.add(item)
                    }
                }
            }
            if (appCacheList != null && appCacheList!!.isNotEmpty()) {
                val sysCache = SecondGarbageInfo(
                    0, true, "", "系统缓存", "", "", 0,
                    appCacheList!!, "", false, GarbageType.TYPE_CACHE
                )
                // The row total is the sum of all non-null items; for example, items of 5, 7 and 0
                // bytes give 12.
                var sysSize: Long = 0
                for (cache in appCacheList!!) {
                    if (cache != null) {
                        sysSize += cache.garbageSize
                        if (cache.isChecked) cache.garbageSize
                        sysCache.addSubItem(cache)
                    }
                }
                sysCache.totalSize = sysSize
                // Inserting at index 0 puts the system cache row ahead of every other row in
                // resultList.
                resultList?.add(0, sysCache)
            }
            if (!CollectionUtils.isEmpty(resultList)) mergedList.addAll(resultList!!)
            if (!CollectionUtils.isEmpty(apkList)) mergedList.addAll(apkList!!)
            // 通知扫描完成
            listener?.onScanFinished()
        }
    }

    /**
     * 判断一个app是否为系统app
     * @return true表示系统app
     */
    fun isSystemApp(pkgName: String?): Boolean {
        // Returns true both for packages flagged FLAG_SYSTEM and for packages that are not found,
        // so callers skip unknown packages too. A null name becomes the string "null" through
        // toString.
        var isSysApp = false
        try {
            val pi = YoYoApplication.instance.packageManager.getPackageInfo(pkgName.toString(), 0)
            isSysApp = pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM > 0
        } catch (e: PackageManager.NameNotFoundException) {
            isSysApp = true
        }
        return isSysApp
    }

    /**
     * 扫描APP缓存
     *
     * @param enableCancel 是否开启取消扫描功能
     * @param needJunk     是否计入数据和代码大小
     * @return null表示扫描被取消或失败
     */
    private fun getAppCache(enableCancel: Boolean, needJunk: Boolean): MutableList<ThirdGarbageInfo>? {
        // Pre-O path. It removes system apps from the installed list in place, then calls the
        // hidden getPackageSizeInfo through reflection for each remaining app and waits on a latch
        // until that app's callback arrives. Items are sorted by size in descending order. It
        // returns null on an early cancel, on any exception, or when no applications are returned.
        if (enableCancel && cancelled) {
            stopped = true
            return null
        }
        var cacheItems: MutableList<ThirdGarbageInfo>
        try {
            val installedApps = YoYoApplication.instance.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            cacheItems = java.util.ArrayList()
            if (installedApps.size > 0) {
                // 忽略系统app
                var i = 0
                // After removeAt, i-- makes the loop recheck the app that shifted into slot i.
                while (i < installedApps.size) {
                    val flags: Int = installedApps[i].flags
                    if (flags and ApplicationInfo.FLAG_SYSTEM > 0) {
                        installedApps.removeAt(i)
                        i--
                    }
                    i++
                }
                // This cancellation check applies even when enableCancel is false.
                if (cancelled) {
                    stopped = true
                    return null
                }
                // getPackageSizeInfo为隐藏方法，通过反射调用
                cacheSizeMethod = YoYoApplication.instance.packageManager.javaClass.getMethod(
                    "getPackageSizeInfo", String::class.java, IPackageStatsObserver::class.java
                )
                for (app in installedApps) {
                    // 等待回调完成后再查询下一个应用
                    val countDown = CountDownLatch(1)
                    if (enableCancel && cancelled) {
                        stopped = true
                        break
                    }
                    cacheSizeMethod?.invoke(
                        YoYoApplication.instance.packageManager,
                        app.packageName,
                        PackageStatsCallback(enableCancel, countDown, needJunk, cacheItems)
                    )
                    // Waits without a timeout. The callback counts down on every path, so the wait
                    // ends once the callback has run.
                    countDown.await()
                }
                Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = getAppCache ,-953-- ")
                sortByGarbageSize(cacheItems)
                return cacheItems
            }
        } catch (e: Exception) {
            Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = getAppCache , -end-catch-- " + e.message)
        }
        return null
    }

    /**
     * Android 8.0及以上通过StorageStats获取应用缓存
     *
     * @param enableCancel 是否开启取消扫描功能
     * @return null表示扫描被取消或失败
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getAppCacheAndroidO(enableCancel: Boolean): MutableList<ThirdGarbageInfo>? {
        // Android O and later. For each non-system installed app it reads cacheBytes from
        // PackageUtils.getStorageStats, skips apps with 0 or 1 bytes, and adds a
        // TYPE_APP_CACHE_IN_SYSTEM item labelled with the app's name, reporting the size to the
        // listener. It returns null on an early cancel or any exception.
        Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = getAppCacheAndroidO ,-1079--")
        try {
            if (enableCancel && cancelled) {
                stopped = true
                return null
            }
            var cache: Long = 0
            val cacheItems: MutableList<ThirdGarbageInfo> = java.util.ArrayList()
            val installedApps = YoYoApplication.instance.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            for (app in installedApps) {
                if (enableCancel && cancelled) {
                    stopped = true
                    break
                }
                if (isSystemApp(app.packageName)) {// 跳过系统app
                    continue
                }
                cache = PackageUtils.getStorageStats(YoYoApplication.instance, app.packageName).cacheBytes
                if (cache <= 1) continue
                if (enableCancel) {
                    if (cache shr 20 < 2) {// 缓存小于2MB时，按uid末位数字追加数值
                        val uid = app.uid.toString()
                        if (uid.isNotEmpty() && uid.length > 2) {
                            val uidCnt: Int = uid.substring(uid.length - 2).toInt()
                            val uidSize: Int = uid.substring(uid.length - 1).toInt()
                            cache += uidSize shl 20
                            cache += uidCnt shl 16
                        } else {
                            cache += 4 shl 20
                        }
                    }
                }
                // A failing label lookup jumps to the catch below, so the method returns null
                // rather than a partial list.
                val appName =
                    YoYoApplication.instance.packageManager.getApplicationLabel(YoYoApplication.instance.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA))
                if (enableCancel && cancelled) {
                    stopped = true
                    break
                }
                val cacheItem = ThirdGarbageInfo(
                    appName.toString(),
                    cache,
                    "",
                    "",
                    "系统缓存",
                    0,
                    true,
                    app.packageName,
                            GarbageType.TYPE_APP_CACHE_IN_SYSTEM
                )
                cacheItems.add(cacheItem)
                listener?.onSizeAdded(cache)
                listener?.onCheckedSizeAdded(cache)
            }
            Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = getAppCacheAndroidO ,-1130--")
            return cacheItems
        } catch (e: Exception) {
            Logger.i("Kestrel:Class name = GarbageScanUtil ,methodname = getAppCacheAndroidO ,-1150--$e")
        }
        return null
    }

    /**
     * Lets PackageStatsCallback record a cancellation that it sees on its binder thread.
     */
    fun setStopped(stopped: Boolean) {
        GarbageScanUtil.stopped = stopped
    }

    fun isCancelled(): Boolean {
        return cancelled
    }

    /**
     * Calls the hidden PackageManager.freeStorageAndNotify through reflection, passing the data
     * partition's total size minus one byte as the requested amount and a FreeStorageCallback that
     * ignores the result. Any exception is printed and swallowed.
     */
    fun clearStorage() {
        try {
            val packageManager = YoYoApplication.instance.packageManager
            synchronized(packageManager) {
                packageManager.javaClass.getMethod(
                    "freeStorageAndNotify",
                    java.lang.Long.TYPE,
                    IPackageDataObserver::class.java
                ).invoke(
                    packageManager,
                    getDataPartitionSize() - 1,
                    FreeStorageCallback()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //    获取系统的磁盘空间
    private fun getDataPartitionSize(): Long {
        // Total size, not free space: block size times block count. For example, 4096 × 1,000,000
        // gives 4,096,000,000 bytes.
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val totalBlocks = stat.blockCount.toLong()
        return totalBlocks * blockSize
    }

    /**
     * The result of freeStorageAndNotify is ignored.
     */
    private class FreeStorageCallback : IPackageDataObserver.Stub() {
        @Throws(RemoteException::class)
        override fun onRemoveCompleted(packageName: String, succeeded: Boolean) {
        }
    }

    /**
     * Recursively adds every file's count and length to the item. With statSize true, each
     * subdirectory's own entry is counted and its length added as well. Example: two files of 100
     * and 200 bytes plus a subfolder holding a 50-byte file give, with statSize false, filesCount
     * 3 and size 350.
     */
    private fun accumulateDirSize(thirdLevelItem: ThirdGarbageInfo, file: YoYoCompatFile, statSize: Boolean) {
        val files = file.listFiles(YoYoApplication.instance) ?: return
        for (subFile in files) {
            if (stopped) return
            if (subFile.isDirectory()) {
                if (statSize) {
                    thirdLevelItem.filesCount = thirdLevelItem.filesCount + 1
                    thirdLevelItem.garbageSize +=subFile.length()
                }
                accumulateDirSize(thirdLevelItem, subFile, statSize)
            } else {
                thirdLevelItem.filesCount = thirdLevelItem.filesCount + 1
                thirdLevelItem.garbageSize +=subFile.length()
            }
        }
    }

    /**
     * Clears stopped before walking, so the walk runs unless stopped is set again while it is in
     * progress. The returned item is always checked and typed TYPE_CACHE; callers fill in the
     * names.
     */
    private fun measureDirInfo(file: YoYoCompatFile, statSize: Boolean): ThirdGarbageInfo {
        val item = ThirdGarbageInfo("", 0, "", "", "", 0, YES_CHECK, "", GarbageType.TYPE_CACHE)
        stopped = false
        accumulateDirSize(item, file, statSize)
        return item
    }

    /** 异步扫描垃圾文件的主方法 */
    fun startScan(listener: ScanFileListener) {
        // If the database cannot be copied, the scan never starts and the listener is never
        // called.
        if (!copyDatabaseIfMissing(YoYoApplication.instance)) return
        GarbageScanUtil.listener = listener
        // Every done flag must be false before the workers start, or a leftover true flag could
        // let mergeAllResults run before its branch has finished.
        dealDone = false
        apkDone = false
        appCacheDone = false
        androidDataDone = false
        dbPart1Done = false
        dbPart2Done = false
        dbPart3Done = false
        dbPart4Done = false
        mergedList.clear()
        pendingList.clear()
      resultList = ArrayList()
        pathList =ArrayList()
        androidDataList =ArrayList()
        appList = ArrayList()

        // The handler must exist before any worker is queued, because each worker posts its finish
        // message through it.
        val handlerThread = HandlerThread("garbage_scan_handler_thread")
        handlerThread.start()
        handler = ScanHandler(handlerThread.looper)

          // APK branch: posts MSG_SCAN_FINISH_APK even when the scan returns null.
          ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") {
              Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run" + "-238-scanApkFile-"+"apk_scan")
              apkList = scanApkFiles(YES_CHECK)
            handler?.sendEmptyMessage(MSG_SCAN_FINISH_APK)
              Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run" +"-242-- apk扫描完毕")
           }

          ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") {
              Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run" + "-238-getAppCache_scan"+"")
              // Picks StorageStats on O and later, and the reflected package-size call before
              // that, without counting data or code size.
              appCacheList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getAppCacheAndroidO(YES_CHECK) else getAppCache(YES_CHECK, WITHOUT_JUNK)
              handler?.sendEmptyMessage(MSG_GET_APP_CACHE_FINISH)
              Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run" +"-242-- AppCache扫描完毕")
      }
      // android/data branch: its rows are merged by package name in mergeAllResults.
      ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") {
         Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run" +"-238-scanAndroidData_scan"+"")
          androidDataList = scanAndroidData(YES_CHECK)
         handler?.sendEmptyMessage(MSG_SCAN_ANDROID_DATA)
         Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run" +"-242-- AndroidData扫描完毕")
     }

        // Database branch. Every exit sends exactly one message that ends in dealDone, either
        // directly or through the four range scans that lead to dealGarbageList.
        ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") {
            try {
                val paths = GarbageCacheRepository.getInstance().getGarbagePaths()
                if (paths == null || paths.isEmpty()) {
                    handler?.sendEmptyMessage(MSG_SCAN_DB_DEAL)
                    return@execute
                }
                // Only the first 3389 database paths are used (all of a smaller table).
                pathList?.addAll(paths.subList(0, minOf(paths.size, 3389)))
                // Reports the capped count before filtering, so the later onScanStep calls can
                // total fewer than this number.
                listener.onTotalCounted(pathList?.size?:0)
                if (pathList == null || pathList!!.isEmpty() || cancelled) {
                    handler?.sendEmptyMessage(MSG_SCAN_DB_DEAL)
                    return@execute
                }
                val apps = GarbageCacheRepository.getInstance().getSimpleApps()
                if (apps == null || apps.isEmpty()) {
                    handler?.sendEmptyMessage(MSG_STOP_SCAN)
                    return@execute
                }
                appList?.clear()
                appList?.addAll(apps)
                if (cancelled) {
                    handler?.sendEmptyMessage(MSG_SCAN_DB_DEAL)
                    return@execute
                }
                // Each row's path goes through NativeLib.a. Rows whose result isIgnoredPath
                // rejects are dropped, and the others take that result as their filePath.
                val filtered: MutableList<GarbagePathInfo> = mutableListOf()

                pathList?.forEach { item ->
                    try {
                        val dir = NativeLib.a(YoYoApplication.instance, item.filePath,1)
                        if (!isIgnoredPath(dir)) {
                            item.filePath = dir
                            filtered.add(item)
                        }
                    } catch (e: Throwable) {
                        // A row that throws is left out of filtered and is not kept.
                        Logger.e("Kestrel", "class = GarbageScanUtil,method = startScan " + e.message)
                    }
                }
                // If no rows survive, pathList keeps the original rows with their unconverted
                // paths.
                if (filtered.isNotEmpty()) {
                    pathList?.clear()
                    pathList?.addAll(filtered)
                }
                if (pathList != null && pathList!!.isNotEmpty() && !cancelled) {
                    // Integer division: 10 rows give partSize 2 and the ranges [0,2), [2,4), [4,6)
                    // and [6,10). With fewer than 4 rows, partSize is 0, the first three ranges
                    // are empty, and part 4 scans every row.
                    val partSize = pathList!!.size / 4
                    // 分四段并行扫描数据库中的路径
                    ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") { scanDbPart1(partSize) }
                    ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") { scanDbPart2(partSize) }
                    ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") { scanDbPart3(partSize) }
                    ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") { scanDbPart4(partSize) }
                    return@execute
                }
                handler?.sendEmptyMessage(MSG_SCAN_DB_DEAL)
            } catch (e: Throwable) {
                Logger.e("Kestrel", "class = GarbageScanUtil,method = startScan " + e.message)
                handler?.sendEmptyMessage(MSG_SCAN_DB_DEAL)
            }
        }
    }

    /**
     * Matching is by substring on the lowercased path. Example: "/Android/data/x/files/logs"
     * returns true because of "log", and any android/data path containing "/cache" returns true. A
     * null or empty path returns false.
     */
    private fun isIgnoredPath(dir: String?): Boolean {
        if (dir.isNullOrEmpty()) return false
        val path = dir.lowercase(Locale.getDefault())
        if (path.contains("android/data") && path.contains("/files")) {
            if (path.contains("awcn_strategy")) return true
            if (path.contains("/baidu/")) return true
            if (path.contains("/ad/")) return true
            if (path.contains("log")) return true
            if (path.contains("cache")) return true
            if (path.contains("/.cloud")) return true
            if (path.contains("update")) return true
            if (path.contains("apps")) return true
        }
        if (path.contains("android/data") && path.contains("/cache")) return true
        return false
    }


    /**
     * Each range scan sends its items with its own code. obtainMessage returns null once reset has
     * cleared the handler, and the result is then dropped.
     */
    private fun scanDbPart1(partSize: Int) {
        val part = scanPathRange(pathList, 0, partSize)
        val msg = handler?.obtainMessage()
        msg?.obj = part
        msg?.what = MSG_SCAN_DB_PART1
        if (msg != null) handler?.sendMessage(msg)
        Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run  --扫描数据库垃圾线程:1  end-- " + System.currentTimeMillis())
    }

    private fun scanDbPart2(partSize: Int) {
        val part = scanPathRange(pathList, partSize, partSize * 2)
        val msg = handler?.obtainMessage()
        msg?.obj = part
        msg?.what = MSG_SCAN_DB_PART2
        if (msg != null) handler?.sendMessage(msg)
        Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run --扫描数据库垃圾线程:2  end-- " + System.currentTimeMillis())
    }

    private fun scanDbPart3(partSize: Int) {
        val part = scanPathRange(pathList, partSize * 2, partSize * 3)
        val msg = handler?.obtainMessage()
        msg?.obj = part
        msg?.what = MSG_SCAN_DB_PART3
        if (msg != null) handler?.sendMessage(msg)
        Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run--扫描数据库垃圾线程:3  end-- " + System.currentTimeMillis())
    }

    private fun scanDbPart4(partSize: Int) {
        // The last range runs to the end of the list, so it also takes the remainder that integer
        // division leaves out of partSize.
        val part = scanPathRange(pathList, partSize * 3, pathList!!.size)
        val msg = handler?.obtainMessage()
        msg?.obj = part
        msg?.what = MSG_SCAN_DB_PART4
        if (msg != null) handler?.sendMessage(msg)
        Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = run--扫描数据库垃圾线程:4  end-- " + System.currentTimeMillis())
    }

    /** 清空所有列表 */
    fun reset() {
        // The path lists are cleared on a pool thread, so they may still be emptied after this
        // method returns.
        ThreadPoolManager.getSharedPool().execute("GarbageScanUtil") {
            clearPathLists()
        }
        // Clearing the listener and handler first means workers still running afterwards neither
        // report progress nor post finish messages.
        listener = null
        // Removes any queued finish messages so that no merge runs on lists that are being
        // cleared.
        handler?.removeCallbacksAndMessages(null)
        handler = null

        // 释放资源
        apkList?.clear()
        apkList = null

        androidDataList?.clear()
        androidDataList = null

        appCacheList?.clear()
        appCacheList = null

        resultList?.clear()
        resultList = null
        mergedList.clear()
    }

    private fun clearPathLists() {
        pathList?.clear()

        appList?.clear()
    }

    /**
     * For each installed package except one name excluded below, it measures
     * <root>/android/data/<pkg>/cache as a "缓存" item and measures each labelled folder that
     * findCacheDirs finds under files. A package gets a row only if at least one item has files
     * and a positive size. It returns an empty list when the package query fails or returns
     * nothing.
     */
    private fun scanAndroidData(checkSize: Boolean): MutableList<SecondGarbageInfo> {
        val list = mutableListOf<SecondGarbageInfo>()
        var androidDataPath: String
        var packageInfoList: MutableList<PackageInfo>? = null
        try {
            androidDataPath = Environment.getExternalStorageDirectory().absolutePath
            androidDataPath += "/android/data/"
            try {
                packageInfoList = YoYoApplication.instance.packageManager.getInstalledPackages(0)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            Logger.e("Kestrel", "class = GarbageScanUtil,method = scanAndroidData " + e.message)
            androidDataPath = ""
        }
        // packageInfoList stays null if getInstalledPackages threw, because that exception is
        // swallowed above.
        if (packageInfoList == null || packageInfoList.isEmpty()) return list
        for (i in packageInfoList!!.indices) {
            if (checkSize && cancelled) {
                stopped = true
                break
            }
            val packageInfo = packageInfoList[i]
            if (packageInfo.packageName.isNullOrEmpty()) continue
            if(packageInfo.packageName.equals("com.tencent.mm")) continue
            val cache = YoYoCompatFile(androidDataPath + packageInfo.packageName + "/cache", YoYoApplication.instance)
            val files = YoYoCompatFile(androidDataPath + packageInfo.packageName + "/files", YoYoApplication.instance)
            val appName = packageInfo.applicationInfo.loadLabel(YoYoApplication.instance.packageManager)
                 .toString()
            val secondGarbageInfo = SecondGarbageInfo(
                0,
                true,
                packageInfo.packageName,
                appName,
                "",
                "",
                0,
                    java.util.ArrayList(),
                    "",
                    false,
                    GarbageType.TYPE_CACHE
            )
            if (checkSize && cancelled) {
                stopped = true
                break
            }
            //cache
            if (cache.exists()) {
                // With statSize false, only files are counted, so a cache folder holding only
                // empty subfolders yields nothing.
                val thirdGarbageInfo = measureDirInfo(cache, false)
                if (thirdGarbageInfo.filesCount > 0 && thirdGarbageInfo.garbageSize > 0) {
                    thirdGarbageInfo.fileCatDir = cache.getAbsolutePath()
                    thirdGarbageInfo.isChecked = true
                    thirdGarbageInfo.appGarbageName = appName
                    thirdGarbageInfo.garbageName ="缓存"
                    thirdGarbageInfo.packageName = packageInfo.packageName
                    thirdGarbageInfo.garbageType = GarbageType.TYPE_CACHE
                    secondGarbageInfo.addThirdGarbage(thirdGarbageInfo)
                    secondGarbageInfo.totalSize =
                        secondGarbageInfo.totalSize + thirdGarbageInfo.garbageSize
                    listener?.onSizeAdded(thirdGarbageInfo.garbageSize)
                    if (thirdGarbageInfo.isChecked) listener?.onCheckedSizeAdded(thirdGarbageInfo.garbageSize)

                }
            }
            // files
            if (files.exists()) {
                // Keys are absolute folder paths and values are their display labels.
                val hasList = findCacheDirs(files, checkSize)
                if (hasList.isNotEmpty()) {
                    for ((key, value) in hasList) {
                        if (checkSize && cancelled) {
                            stopped = true
                            break
                        }
                        val otherCache = YoYoCompatFile(key, YoYoApplication.instance)
                        val thirdGarbageInfo = measureDirInfo(otherCache, false)
                        if (thirdGarbageInfo.filesCount > 0 && thirdGarbageInfo.garbageSize > 0) {
                            thirdGarbageInfo.appGarbageName = appName
                            thirdGarbageInfo.garbageName = value + ""
                            thirdGarbageInfo.fileCatDir =  key + ""
                            thirdGarbageInfo.isChecked = true
                            thirdGarbageInfo.packageName = packageInfo.packageName
                            thirdGarbageInfo.garbageType = GarbageType.TYPE_CACHE
                            secondGarbageInfo.addThirdGarbage(thirdGarbageInfo)
                            secondGarbageInfo.totalSize =
                                secondGarbageInfo.totalSize + thirdGarbageInfo.garbageSize
                            listener?.onSizeAdded(thirdGarbageInfo.garbageSize)
                            if (thirdGarbageInfo.isChecked) listener?.onCheckedSizeAdded(thirdGarbageInfo.garbageSize)

                        }
                    }
                }
            }
            // Packages without any sized item are left out.
            if (secondGarbageInfo.subGarbages.isNotEmpty()) {
                list.add(secondGarbageInfo)
            }
        }
        return list
    }

    /**
     * Recursive. The first rule that matches a folder's lowercased name records the folder with a
     * label, and a matched folder is not descended into. Other folders are searched further.
     * Example: files/a/logs is recorded as "日志文件" under its absolute path.
     */
    private fun collectCacheDirs(list: MutableMap<String, String>, file: YoYoCompatFile, checkSize: Boolean) {
        if (checkSize && cancelled) {
            stopped = true
            return
        }
        val filesDir = file.listFiles(YoYoApplication.instance) ?: return
        try {
            for (subFile in filesDir) {
                if (checkSize && cancelled) {
                    stopped = true
                    return
                }
                // Files and unnamed entries are skipped; only directories can be labelled or
                // descended into.
                if (!subFile.isDirectory() || subFile.getName().isNullOrEmpty()) continue
                val fileName = subFile.getName()!!.lowercase(Locale.getDefault())
                val path = subFile.getAbsolutePath()
                if (fileName == "awcn_strategy") {
                    list[path] ="缓存"
                } else if (fileName == "baidu") {
                    list[path] ="插件缓存"
                } else if (fileName == "ad") {
                    list[path] = "文件"
                } else if (fileName.contains("log")) {
                    list[path] = "日志文件"
                } else if (fileName.contains("cache")) {
                    list[path] = "缓存"
                } else if (fileName.contains("/.cloud")) {
                    list[path] ="缓存"
                } else if (fileName.contains("update")) {
                    list[path] ="更新缓存"
                } else if (fileName == "apps") {
                    list[path] ="页面缓存"
                } else {
                    collectCacheDirs(list, subFile, checkSize)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("Kestrel", "class = GarbageScanUtil,method = checkFiles " + e.message)
        }
    }

    /**
     * The result is a HashMap, so iteration order, and therefore the order of the items added from
     * it, is unspecified.
     */
    private fun findCacheDirs(dir: YoYoCompatFile, checkSize: Boolean): MutableMap<String, String> {
        val cacheDirs: MutableMap<String, String> = HashMap()
        collectCacheDirs(cacheDirs, dir, checkSize)
        return cacheDirs
    }

    /**
     * Both return the live lists, which are null after reset and empty or null before a scan has
     * finished.
     */
    fun getResultList(): MutableList<SecondGarbageInfo>? = resultList
    fun getApkList(): MutableList<SecondGarbageInfo>? = apkList

    /**
     * Names for the boolean arguments passed by startScan.
     */
    private const val YES_CHECK = true
    private const val WITHOUT_JUNK = false

    /** 获取应用缓存大小的回调 */
    private class PackageStatsCallback(
        private val enableCancel: Boolean,
        private val countDown: CountDownLatch,
        private val needJunk: Boolean,
        private val cacheItems: MutableList<ThirdGarbageInfo>
    ) : IPackageStatsObserver.Stub() {
        /**
         * Runs on a binder thread. An item is added only when the size exceeds 1 byte, but the
         * size is reported to the listener in every successful case. The latch hand-off orders
         * these writes before the waiting thread reads cacheItems again, so the plain list needs
         * no lock.
         */
        override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
            Logger.v("Kestrel:Class name = GarbageScanUtil ,methodname = onGetStatsCompleted ,succeeded = $succeeded")
            if (enableCancel && isCancelled()) {
                setStopped(true)
            } else if (succeeded) {
                try {
                    // Example: a cache of 100 bytes and an external cache of 20 bytes give 120.
                    // With needJunk set, data and code sizes, internal and external, are added on
                    // top.
                    var size = pStats.cacheSize + pStats.externalCacheSize
                    if (needJunk) size =
                        size +
                                pStats.dataSize + pStats.externalDataSize +
                                pStats.codeSize + pStats.externalCodeSize
                    if (size > 1) {
                        // 是垃圾
                        val appName =
                            YoYoApplication.instance.packageManager
                                .getApplicationLabel(
                                    YoYoApplication.instance.packageManager.getApplicationInfo(
                                        pStats.packageName,
                                        PackageManager.GET_META_DATA
                                    )
                                )
                        // A missing package throws in the label lookup above, which skips both the
                        // item and the listener calls.
                        val pkgName = pStats.packageName
                        val cacheItem = ThirdGarbageInfo(
                            appName.toString(),
                            size,
                            "",
                            "",
                            "系统缓存",
                            0,
                            true,
                            pkgName,
                                GarbageType.TYPE_APP_CACHE_IN_SYSTEM
                        )
                        cacheItems.add(cacheItem)
                    }
                    getListener()?.onSizeAdded(size)
                    getListener()?.onCheckedSizeAdded(size)
                } catch (e: Exception) {
                    Logger.e("Kestrel", "class = GarbageScanUtil,method = onGetStatsCompleted " + e.message)
                    // 可能PackageManager.NameNotFoundException
                }
            }
            // 释放等待中的扫描线程
            countDown.countDown()
        }
    }
}
