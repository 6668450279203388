package com.vallaria.mhdd.databaseclean;

import com.vallaria.mhdd.bean.AllCacheBean;

public interface CacheResidueScanListener {

    /**
     * Called with the residue a scan found, apart from onCacheScanned's app cache.
     */
    void onResidueScanned(AllCacheBean cacheBean);
    /**
     * Gets the cache garbage of installed apps.
     */
    void onCacheScanned(AllCacheBean cacheBean);


}
