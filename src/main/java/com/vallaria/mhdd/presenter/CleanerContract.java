/*
 * Operations a cleaner screen drives: scans that report through an attached CleanerView, and
 * cleanups that take a type and, for file cleanups, the selected paths. The presenter in this
 * package uses the attached view without a null check, so attachView has to come before any other
 * call.
 */
package com.vallaria.mhdd.presenter;

import android.content.Context;

import java.util.List;

public interface CleanerContract {
    public void setMode(int quickModeEnable);
    public void attachView(CleanerView view);
    public void start();
    public void scanLargeFile(Context context, boolean fullScan);
    public void scanPhotoCache();
    public void scanCache();
    public void scanApk();
    /**
     * The size is passed to the scanner with the list when cleaning the paths.
     */
    public void cleanCache(int type,List<String> list,long size);
    public void scanWechatJunks();
    public void scanPhoto();
    public void scanShortVideo();
    public void cleanFiles(int type,List<String> list);
    public void scanRedundancy();
    public void cleanMemory(int type);

}
