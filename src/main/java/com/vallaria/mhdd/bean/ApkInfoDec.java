/*
 * Holds what was read from one apk file: label, icon, version, path, package name, size and a
 * state code. It has only getters and setters, with no logic of its own.
 */
package com.vallaria.mhdd.bean;

import android.graphics.drawable.Drawable;

/** What is read from one apk file; mApkState 0 and 3 are the "normal" group. */
public class ApkInfoDec {
    private String mApk_Name;
    private Drawable mApk_Drawable;
    /**
     * Has a setter but no getter, so nothing reads it back through this class.
     */
    private String mVersionName;
    private int mCurrent_VersionCode;
    private String mApk_path;
    private String mApk_packageName;
    private long size;
    /**
     * Read by callers to group the apk; this class neither checks nor limits the value.
     */
    private int mApkState;

    public String getmApk_Name() { return mApk_Name; }

    public void setmApk_Name(String mApk_Name) { this.mApk_Name = mApk_Name; }

    public Drawable getmApk_Drawable() { return mApk_Drawable; }

    public void setmApk_Drawable(Drawable mApk_Drawable) { this.mApk_Drawable = mApk_Drawable; }

    public void setmVersionName(String mVersionName) { this.mVersionName = mVersionName; }

    public int getmCurrent_VersionCode() { return mCurrent_VersionCode; }

    public void setmCurrent_VersionCode(int mCurrent_VersionCode) { this.mCurrent_VersionCode = mCurrent_VersionCode; }

    public String getmApk_path() { return mApk_path; }

    public void setmApk_path(String mApk_path) { this.mApk_path = mApk_path; }

    public String getmApk_packageName() { return mApk_packageName; }

    public void setmApk_packageName(String mApk_packageName) { this.mApk_packageName = mApk_packageName; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public int getmApkState() { return mApkState; }

    public void setmApkState(int mApkState) { this.mApkState = mApkState; }
}
