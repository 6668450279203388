/*
 * Tells from the running process list whether a given package, or any home-screen app, is in the
 * foreground. foreground() keeps the processes marked IMPORTANCE_FOREGROUND. isAppForeground
 * matches a package against each of those processes. isHome runs that check for every activity
 * that answers the HOME intent.
 */
package com.vallaria.mhdd.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/** What is in the foreground now. */
public class AppUtils {

    public static boolean isAppForeground(Context context, String pkg) {
        for (ActivityManager.RunningAppProcessInfo info : foreground(context)) {
            // A process with a null package list is matched by its process name instead.
            if (info.pkgList != null) {
                for (String p : info.pkgList) {
                    if (p.equals(pkg)) return true;
                }
            } else if (pkg.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a home screen (launcher) is in the foreground. */
    public static boolean isHome(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Every installed activity that answers the HOME intent is checked, not only the default
        // launcher.
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(home, 0);
        for (ResolveInfo ri : launchers) {
            if (isAppForeground(context, ri.activityInfo.packageName)) return true;
        }
        return false;
    }

    private static List<ActivityManager.RunningAppProcessInfo> foreground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> result = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; then no process counts as foreground, and both
        // checks return false.
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) result.add(info);
            }
        }
        return result;
    }
}
