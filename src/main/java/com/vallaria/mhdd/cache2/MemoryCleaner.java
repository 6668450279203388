/*
 * Frees memory by killing background app processes and stopping services of other non-system apps,
 * then reports how much available memory rose. cleanAll first runs scanAll, which lists running
 * processes and services and drops whitelisted, system, foreground and visible-or-higher entries.
 * It records each remaining one's PSS through CacheItemFactory. cleanMemory then samples available
 * memory, kills each listed package, force-stops the service packages through reflection and
 * samples again. init must run first to set the ActivityManager and package manager, and cleanAll
 * catches all failures and returns 0 instead of throwing.
 */
package com.vallaria.mhdd.cache2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.text.TextUtils;

import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.PackageUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MemoryCleaner implements CleanTask {

    private boolean initialized = false;
    /**
     * The app's own package is always treated as whitelisted; the field stays empty until init.
     */
    private String packageName = "";
    private ActivityManager activityManager;
    private PackageManager packageManager;
    private AppPrefs helper;


    /**
     * Calls killBackgroundProcesses for every package in each item's pkgList, so one process can
     * lead to several packages being killed. Items without process info are skipped. Because the
     * try wraps the whole loop, a failure stops the remaining kills.
     */
    private void killProcesses(ArrayList<CacheGbBean> list) {
        try {
            if (list == null || list.size() <= 0) {
                return;
            }

            for (CacheGbBean bean : list) {
                if (bean.getProcessInfo() == null) {
                    continue;
                }
                ActivityManager.RunningAppProcessInfo processInfo = bean.getProcessInfo();

                for (int pkgIndex = 0; pkgIndex < processInfo.pkgList.length; pkgIndex++) {
                    String pkgName = processInfo.pkgList[pkgIndex];

                    Logger.i("CleanMemoryManager", "cleanAppProcess killBackgroundProcesses:" + pkgName);
                    activityManager.killBackgroundProcesses(pkgName);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Each service is handled in its own try, so a null service info or a failed stop skips only
     * that item.
     */
    private void stopServices(ArrayList<CacheGbBean> list) {
        try {
            if (null == list || list.size() <= 0) {
                return;
            }
            for (CacheGbBean bean : list) {
                try {
                    ActivityManager.RunningServiceInfo serviceInfo = bean.getServiceInfo();
                    Logger.i("CleanMemoryManager", "cleanServiceProcess killBackgroundProcesses:" + serviceInfo.process);
                    String pkgName = getServicePackage(serviceInfo);
                    forceStop(pkgName);
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    // forceStopPackage is a hidden API, so it is called through reflection
    private void forceStop(String packageName) {
        try {
            // getMethod finds only public methods. If the lookup or the invoke fails, the error is
            // printed and the package keeps running.
            Method method = activityManager.getClass().getMethod("forceStopPackage", String.class);

            method.invoke(activityManager, packageName);

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Measures the rise in available memory across the kills. For example, 1,200,000,000 bytes
     * free before and 1,350,000,000 after gives 150,000,000. If other apps allocate meanwhile and
     * free memory drops, the negative result is clamped to 0.
     */
    private long cleanMemory(ArrayList<CacheGbBean> processList, ArrayList<CacheGbBean> serviceList) {
        long availBefore = getAvailMemory();
        killProcesses(processList);
        stopServices(serviceList);
        long release = getAvailMemory() - availBefore;

        if (release < 0) {
            release = 0;
        }

        Logger.i("CleanMemoryManager", "cleanMemory:" + release);
        return release;
    }

    private MemoryCleaner() {
    }

    private static final class MemoryCleanerHolder {
        private static final MemoryCleaner instance = new MemoryCleaner();
    }

    public static MemoryCleaner getInstance() {
        return MemoryCleanerHolder.instance;
    }

    private long getAvailMemory() {// 获取android当前可用内存大小
        // Returns 0 before init, which also makes cleanMemory's difference 0.
        if (activityManager == null) {
            return 0;
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        activityManager.getMemoryInfo(memoryInfo);

        return memoryInfo.availMem;
    }


    /**
     * getTotalPss reports kilobytes, so the value is multiplied by 1024L to get bytes; for
     * example, 20,480 becomes 20,971,520. The long literal keeps the product from overflowing int.
     * A failure or a negative value leaves the result at 0.
     */
    private long getProcessPss(int pid) {
        long pssBytes = 0;
        try {
            int[] pids = new int[]{pid};
            Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(pids);
            if (memoryInfo.length > 0) {
                int pss = memoryInfo[0].getTotalPss();
                if (pss >= 0) {
                    pssBytes = pss * 1024L;
                }
            }

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return pssBytes;
    }

    private String getServicePackage(ActivityManager.RunningServiceInfo service) {
        // Package of the service component; this throws if service or its component is null, and
        // callers catch that.
        return service.service.getPackageName();
    }


    /**
     * Empty or null names never match. The app's own package and the whitelist entries match while
     * ignoring case.
     */
    private boolean isWhitelisted(ArrayList<String> whitelist, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (this.packageName.equalsIgnoreCase(packageName)) {
            return true;
        }

        for (String name : whitelist) {
            if (packageName.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new empty list on each call, so the whitelist checks exempt only the app's own
     * package.
     */
    public ArrayList<String> getWhitelist() {

        return new ArrayList<>();
    }

    /**
     * True if any package in the process's pkgList is the app's own package or a whitelist entry,
     * ignoring case; a null list gives false.
     */
    private boolean isWhitelistedAny(ArrayList<String> whitelist, String[] pkgList) {
        if (pkgList == null) {
            return false;
        }
        for (String name : pkgList) {
            if (this.packageName.equalsIgnoreCase(name)) {
                return true;
            }
            for (String wc : whitelist) {
                if (wc != null && wc.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A process counts as protected if any package it hosts is a system app, as judged by
     * PackageUtils.
     */
    private boolean isProtectedProcess(ActivityManager.RunningAppProcessInfo process) {
        String[] pkgList = process.pkgList;
        for (String name : pkgList) {
            if (PackageUtils.isSystemApp(packageManager, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Importance values grow as a process matters less. So anything ranked below visible, such as
     * service, cached or empty processes, counts as background.
     */
    private boolean isBackgroundProcess(ActivityManager.RunningAppProcessInfo process) {
        return (process.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }


    /**
     * synchronized, so two scans on this instance can't interleave. The method clears and refills
     * the caller's two lists, and the computed totals are used only for logging.
     */
    private synchronized void scanAll(ArrayList<CacheGbBean> mProcessList, ArrayList<CacheGbBean> mServiceList) {

        mProcessList.clear();
        mServiceList.clear();
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        // Asks for at most 1000 running services.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(1000);

        ArrayList<String> whitelist = getWhitelist();

        for (ActivityManager.RunningAppProcessInfo process : processList) {
            boolean isProtected = isProtectedProcess(process);
            boolean isWhitelisted = isWhitelistedAny(whitelist, process.pkgList);
            boolean isBackground = isBackgroundProcess(process);
            Logger.i("CleanMemoryManager", "scanAllProcess:" + process.processName + "," + process.pid + "," + process.uid + "," + isBackground + "," + isProtected + "," + isWhitelisted);

            // A process is listed only if it runs in the background, hosts no whitelisted package
            // and hosts no system package.
            if (!isWhitelisted && isBackground && !isProtected) {
                long processSize = getProcessPss(process.pid);
                CacheGbBean item = CacheItemFactory.createProcessItem(process, processSize);
                mProcessList.add(item);

            }
        }
        for (ActivityManager.RunningServiceInfo service : serviceList) {
            CacheGbBean item;
            boolean isForeground = service.foreground;
            // Overload resolution picks the service version, which checks the service component's
            // package.
            boolean isProtected = isProtectedProcess(service);
            boolean isWhitelisted = isWhitelisted(whitelist, service.service.getPackageName());
            Logger.i("CleanMemoryManager", "scanAllService:" + service.service.getPackageName() + "," + service.service + "," + service.process + "," + service.pid + "," + service.uid + "," + isForeground + "," + isProtected + "," + isWhitelisted);
            // Non-foreground services of non-system, non-whitelisted packages are listed whatever
            // their process importance is.
            if (!isWhitelisted && !isForeground && !isProtected) {
                long processSize = getProcessPss(service.pid);
                item = CacheItemFactory.createServiceItem(service, processSize);
                mServiceList.add(item);
            }
        }
        Logger.i("CleanMemoryManager", "scanAll mProcessList:" + mProcessList.size() + "," + mProcessList);
        Logger.i("CleanMemoryManager", "scanAll mServiceList:" + mServiceList.size() + "," + mServiceList);
        long processSize = SizeCalculator.sumSignalSize(mProcessList);
        long serviceSize = SizeCalculator.sumSignalSize(mServiceList);

        Logger.i("CleanMemoryManager", "scanAll processSize:" + processSize + "," + FileSizeUtils.formatBytesWithUnit(processSize));
        Logger.i("CleanMemoryManager", "scanAll serviceSize:" + serviceSize + "," + FileSizeUtils.formatBytesWithUnit(serviceSize));

    }

    private boolean isProtectedProcess(ActivityManager.RunningServiceInfo service) {
        String pkgName = getServicePackage(service);
        return PackageUtils.isSystemApp(packageManager, pkgName);
    }

    @Override
    public void init(Context context) {
        if (initialized) {
            return;
        }

        // init runs once, so later calls with another context change nothing.
        packageName = context.getPackageName();

        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        packageManager = context.getPackageManager();
        helper = AppPrefs.getInstance();
        initialized = true;
    }

    @Override
    public long cleanAll() {

        try {
            ArrayList<CacheGbBean> mProcessList = new ArrayList<>();
            ArrayList<CacheGbBean> mServiceList = new ArrayList<>();
            scanAll(mProcessList, mServiceList);
            // Each call uses new lists, so nothing carries over from one clean to the next.
            return cleanMemory(mProcessList, mServiceList);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        // Reached only when scanning or cleaning threw.
        return 0L;
    }


}
