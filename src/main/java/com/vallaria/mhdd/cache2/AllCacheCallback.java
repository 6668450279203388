/*
 * Receives the finished AllCacheBean from a CacheScanner scan.
 */
package com.vallaria.mhdd.cache2;

import com.vallaria.mhdd.bean.AllCacheBean;

public interface AllCacheCallback {

    void onResult(AllCacheBean bean);
}
