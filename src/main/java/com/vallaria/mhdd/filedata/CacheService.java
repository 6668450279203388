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

import io.reactivex.v;

import java.util.List;

/**
 * Scanning and loading are exposed as reactive streams that do no work until subscribed;
 * cleanCacheType alone returns nothing.
 */
public interface CacheService {

    public void registerScanCallback(ICacheScanCallback callback);

    public v<List<CacheGroup>> loadCachePaths(final ICachePathCallback callback);

    public v<List<FileInfo>> scanFiles(final Context context, final CacheScanListener listener);

    public v<List<ImageDirectory>> loadImageDirectories();

    public v<List<FileInfo>> loadFilesByType(final int type);

    void cleanCacheType(int type);

    v<List<FileInfo>> loadFilesInDirectory(final String folderName);

    public v<Long> getTotalCacheSize();

    /**
     * The limit parameter caps the measured size; what happens when a path is missing depends on
     * the implementation.
     */
    public v<Long> getSizeOfPaths(final List<String> paths, final long limit);

    public v<Long> getSizeOfType(final int type, final List<String> paths);

    public v<List<CacheCategory>> loadCacheCategories();

    public v<AllCacheBean> loadAllCache();

    public v<List<FileBean>> loadFileBeans();
}
