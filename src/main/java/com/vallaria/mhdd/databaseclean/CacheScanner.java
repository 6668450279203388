package com.vallaria.mhdd.databaseclean;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.ICacheScanCallback;

public interface CacheScanner {
    /**
     * listener gets the final result; callback gets progress.
     */
    void scanAll(AllCacheScanListener scanListener, ICacheScanCallback callback);
    AllCacheBean getCacheBean();
    void cleanAll(CacheCleanListener scanCallback, ICacheScanCallback callback);
}
