/*
 * Callbacks through which the cleaner presenter reports progress. Most take a state string, which
 * the presenter sets to "start", "complete" or "part_complete"; onScanProgress and onCurrentFile
 * stream progress during a scan, and onAllScansDone marks the end of a scan round or of a single
 * scan.
 */
package com.vallaria.mhdd.presenter;

import com.vallaria.mhdd.bean.AllCacheBean;

import java.util.List;

public interface CleanerView {

    public void onAppScanned(String state,String message);
    public void onPhotoScan(String state);
    public void onPhotoComplete(String state);
    public void onLargeFileScanned(String state);
    public void onMemoryCleaned(String state,String message);
    public void onAllScansDone();
    public void onCleanComplete(String state, long length, List<Object> fileBeans);
    public void onQuickCleanComplete(String state, long length, List<Object> fileBeans);
    public void onCacheScanned(String state, long length, List<Object> fileBeans);
    public void onVideoScan(String state);
    public void onApkScanned(String state);
    public void onScanProgress(long progress);
    public void onPartComplete(String state, AllCacheBean fileBeans);

    public void onCurrentFile(String path);

    public void onRedundancyScanned(String state);



}
