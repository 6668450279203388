package com.vallaria.mhdd.databaseclean;

import com.vallaria.mhdd.bean.AllCacheBean;

public interface CacheCleanListener {

    void onCleanSuccess(AllCacheBean cacheBean);
    /**
     * Gets the cache bean state when cleaning fails.
     */
    void onCleanError(AllCacheBean cacheBean);


}
