/*
 * onScanProgress reports a size, each garbage group has its own completion method, and
 * onScanAllComplete passes the combined results as one list.
 */
package com.vallaria.mhdd.bean;

import java.util.List;

/** Results of the garbage scans, group by group. */
public interface ICacheScanCallback {
    void onScanProgress(long size);

    void onScanCacheComplete(AllCacheBean bean);

    void onScanADComplete(AllCacheBean bean);

    void onScanRemainComplete(AllCacheBean bean);

    void onScanApkFileComplete(AllCacheBean bean);

    void onScanMemoryComplete(AllCacheBean bean);

    void onScanAllComplete(List<Object> list);
}
