/*
 * Contract for cache scanners: call init with a Context before scanAllCache, which reports
 * progress and then delivers the result.
 */
package com.vallaria.mhdd.cache2;

import android.content.Context;

import com.vallaria.mhdd.bean.ICacheScanCallback;

public interface CacheScanner {

    void init(Context context);

    void scanAllCache(AllCacheCallback callback, ICacheScanCallback scanCallback);
}
