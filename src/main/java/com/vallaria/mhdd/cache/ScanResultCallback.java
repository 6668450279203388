/*
 * Receives the finished cache scan result in one call.
 */
package com.vallaria.mhdd.cache;

import com.vallaria.mhdd.bean.AllCacheBean;

public interface ScanResultCallback {
	void onScanCompleted(AllCacheBean cacheBean);
}
