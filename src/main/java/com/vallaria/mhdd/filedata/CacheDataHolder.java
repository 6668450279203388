/*
 * Keeps the latest cache scan results (file infos, an AllCacheBean, cache groups and categories)
 * in one process-wide object reached through getInstance and filled by its setters.
 */
package com.vallaria.mhdd.filedata;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.cache.CacheCategory;
import com.vallaria.mhdd.cache.CacheGroup;

import java.util.ArrayList;
import java.util.List;

public final class CacheDataHolder {

    /**
     * The JVM initializes this nested class, and so builds the single instance, only on the first
     * getInstance call.
     */
    private static final class InstanceHolder {
        private static final CacheDataHolder INSTANCE = new CacheDataHolder();
    }

    public static CacheDataHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private final List<FileInfo> fileInfos = new ArrayList<>();
    private AllCacheBean allCacheBean;
    private List<CacheGroup> cacheGroups = new ArrayList<>();
    private List<CacheCategory> cacheCategories = new ArrayList<>();

    private CacheDataHolder() {
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show here.
     */
    public final void setCacheGroups(List<CacheGroup> data) {
        cacheGroups = data;
    }

    public final void setAllCacheBean(AllCacheBean data) {
        allCacheBean = data;
    }

    /**
     * Refills the final list in place, so references to it taken earlier see the new contents; a
     * null argument throws from addAll after the list is already emptied.
     */
    public final void replaceFileInfos(List<FileInfo> data) {
        fileInfos.clear();
        fileInfos.addAll(data);
    }

    public final void setCacheCategories(List<CacheCategory> data) {
        cacheCategories = data;
    }
}
