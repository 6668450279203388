/*
 * Builds CacheGbBean entries for running processes and services found by a memory scan. Each entry
 * is tagged with SubTypeProcess and parent type 1 and keeps the system info object, so a cleaner
 * can act on it later.
 */
package com.vallaria.mhdd.cache2;

import android.app.ActivityManager;

import com.vallaria.mhdd.bean.CacheGbBean;

public class CacheItemFactory {

    /**
     * The package name stored is the process name, which can differ from the packages listed in
     * pkgList.
     */
    public static  CacheGbBean createProcessItem(ActivityManager.RunningAppProcessInfo processInfo, long signalSize) {
        CacheGbBean item = new CacheGbBean();
        item.setService(false);
        item.setSignalSize( signalSize);
        item.setSubType(CacheConfig.SubTypeProcess);
        item.setParentType(1);
        item.setProcessInfo(processInfo);

        item.setPkgName(processInfo.processName);
        return item;
    }

    /**
     * The package name comes from clientPackage, not from the service component's own package.
     */
    public static CacheGbBean createServiceItem(ActivityManager.RunningServiceInfo serviceInfo, long signalSize) {
        CacheGbBean item = new CacheGbBean();
        item.setService(true);
        item.setSignalSize(signalSize);
        item.setSubType(CacheConfig.SubTypeProcess);
        item.setParentType(1);
        item.setServiceInfo(serviceInfo);

        item.setPkgName(serviceInfo.clientPackage);
        return item;
    }
}
