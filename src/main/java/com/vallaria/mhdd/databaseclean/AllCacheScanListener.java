/*
 * Callback that receives the combined AllCacheBean once a cache scan finishes.
 */
package com.vallaria.mhdd.databaseclean;

import com.vallaria.mhdd.bean.AllCacheBean;

public interface AllCacheScanListener {

    void onScanFinished(AllCacheBean cacheBean);
}
