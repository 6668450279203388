/*
 * Static queries against the package manager, activity manager and storage services.
 * getStorageStats finds the package's uid through getUid and asks each storage volume for its
 * stats. isHomeForeground compares the top task with the package list from getLauncherPackages.
 * isSystemApp and isAppForeground check application flags and process importance. Lookup failures
 * are caught and turned into -1, false or null.
 */
package com.vallaria.mhdd.util;

import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PackageUtils {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static StorageStats getStorageStats(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        StorageStatsManager statsManager = (StorageStatsManager)
                context.getSystemService(Context.STORAGE_STATS_SERVICE);

        StorageStats storageStats = null;



        StorageManager storageManager = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        for (StorageVolume volume : storageVolumes) {
            String uuidStr = volume.getUuid();
            UUID uuid;
            try {
                // A volume without a UUID is the primary shared storage, which maps to
                // StorageManager.UUID_DEFAULT.
                uuid = uuidStr == null ? StorageManager.UUID_DEFAULT : UUID.fromString(uuidStr);
            } catch (IllegalArgumentException e) {
                // a portable card's short volume id (e.g. 1234-ABCD) is no UUID; it holds no app data
                continue;
            }
            int uid = getUid(packageManager, packageName);

            try {
                storageStats = statsManager.queryStatsForUid(uuid, uid );
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return storageStats;
    }

    /**
     * Collects the package of each activity that answers the home intent as a default; a device
     * with several launchers gives several names.
     */
    public static List<String> getLauncherPackages(Context context) {
        List<String> names = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resolveInfos) {

            names.add(resolveInfo.activityInfo.packageName);

        }

        return names;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static int getUid(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.uid;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * A match needs a process whose name equals the package name exactly and whose importance is
     * foreground; a null context gives false.
     */
    public static boolean isAppForeground(Context context, String packageName) {
        if (context != null) {
            ActivityManager manager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos =manager.getRunningAppProcesses();
            for(ActivityManager.RunningAppProcessInfo info : infos){
                if(info.processName.equals(packageName) && info.importance==ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isHomeForeground(Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since API 21 this list may include only the caller's own tasks, or none: then the
        // launcher is not known to be in front.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks.isEmpty()) {
            return false;
        }

        List<String> launches = getLauncherPackages(context);

        ActivityManager.RunningTaskInfo taskInfo = tasks.get(0);

        // True only when the top task's package is one of the home-screen packages.
        return launches.contains(taskInfo.topActivity.getPackageName());
    }

    /**
     * Treats a package as system if it carries the system flag or the updated-system-app flag.
     * Empty names and failed lookups give false.
     */
    public static boolean isSystemApp(PackageManager packageManager, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        boolean isSystemApp = false;
        if(packageInfo != null) {
            //判断是否为系统级应用
            isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            //判断是否为系统更新应用
            boolean isSysUpdate = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            if(isSystemApp || isSysUpdate) {
                isSystemApp = true;
            }
        }

        Logger.i("Utils", packageName + " isSystemApp:" + isSystemApp);

        return isSystemApp;
    }
}
