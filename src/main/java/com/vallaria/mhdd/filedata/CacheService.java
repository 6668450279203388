/*
 * Declares the cache scanning, loading and cleaning operations. Each method except
 * registerScanCallback and cleanCacheType returns an RxJava Single, so no work's result reaches
 * the caller until it subscribes. cleanPaths and cleanFiles report bytes freed as a Long.
 */
package com.vallaria.mhdd.filedata;

import android.content.Context;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.FileBean;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.bean.ICachePathCallback;
import com.vallaria.mhdd.bean.ICacheScanCallback;
import com.vallaria.mhdd.bean.ImageDirectory;
import com.vallaria.mhdd.cache.CacheCategory;
import com.vallaria.mhdd.cache.CacheGroup;

import io.reactivex.Single;

import java.util.List;

public interface CacheService {

    public void registerScanCallback(ICacheScanCallback callback);

    public Single<List<CacheGroup>> loadApkGroups(final ICachePathCallback callback);

    public Single<List<FileInfo>> scanLargeFiles(final Context context, final CacheScanListener listener);

    public Single<List<ImageDirectory>> loadImageDirectories();

    public Single<List<FileInfo>> loadFilesByType(final int type);

    /**
     * Unlike the other clean methods, it returns nothing, so the caller gets neither a freed-size
     * result nor a completion signal from it.
     */
    void cleanCacheType(int type);

    Single<List<FileInfo>> loadFilesInDirectory(final String folderName);

    public Single<Long> cleanMemory();

    /**
     * Cleans the given paths and returns the bytes freed; a positive cacheSize is recorded as the
     * cleaned space instead of the measured total.
     */
    public Single<Long> cleanPaths(final List<String> paths, final long cacheSize);

    public Single<Long> cleanFiles(final int type, final List<String> paths);

    public Single<List<CacheCategory>> loadCacheCategories();

    public Single<AllCacheBean> loadShortVideoGarbage();

    public Single<List<FileBean>> loadFileBeans();
}
