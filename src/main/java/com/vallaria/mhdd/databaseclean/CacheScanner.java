/*
 * Scanner contract: the ad-garbage and cache/residue scans report through listeners and a progress
 * callback, while the short-video scan returns its result directly.
 */
package com.vallaria.mhdd.databaseclean;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.ICacheScanCallback;

public interface CacheScanner {
    void scanAdGarbage(AllCacheScanListener scanListener, ICacheScanCallback callback);
    AllCacheBean scanShortVideo();
    void scanCacheAndResidue(CacheResidueScanListener listener, ICacheScanCallback callback);
}
