/*
 * Contract for initializing, scanning and cleaning app caches; cleaning returns the bytes freed.
 */
package com.vallaria.mhdd.cache;

import android.content.Context;

import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.bean.ICacheScanCallback;

import java.util.ArrayList;

public interface CacheService {
	void init(Context context);
	void scanCache(final ScanResultCallback callback, final ICacheScanCallback netFlowScanCb);

	long cleanCache(ArrayList<CacheGbBean> caches);
}
