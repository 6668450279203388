/*
 * Holds one scanned garbage item: its package, path, size, type codes, app label and icon, the
 * files that belong to it, and, for a running item, the process or service info. The package file
 * list only ever grows, through addPackageBean.
 */
package com.vallaria.mhdd.bean;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * One scanned garbage item; subType 1001-1013 tells its kind (1001 running process or service).
 */
public class CacheGbBean {
    private String pkgName;
    private String garbagePath;
    private long signalSize;
    /**
     * Has only a setter; within this class it is read only by toString.
     */
    private int parentType;
    private int subType;
    private String detailType;
    private String apkName;
    /**
     * Has only a setter, so the icon is not read back through this class.
     */
    private Drawable apkDrawable;
    /**
     * Final and never replaced; getmPackageBean returns this live list, and calling addPackageBean
     * twice with the same list adds every entry twice.
     */
    private final List<CachePackageBean> mPackageBean = new ArrayList<>();
    private ActivityManager.RunningAppProcessInfo processInfo;
    private ActivityManager.RunningServiceInfo serviceInfo;
    /**
     * Written only through setService; within this class it is read only by toString.
     */
    private boolean service;

    public String getPkgName() { return pkgName; }

    public void setPkgName(String pkgName) { this.pkgName = pkgName; }

    public String getGarbagePath() { return garbagePath; }

    public void setGarbagePath(String garbagePath) { this.garbagePath = garbagePath; }

    public long getSignalSize() { return signalSize; }

    public void setSignalSize(long signalSize) { this.signalSize = signalSize; }

    public void setParentType(int parentType) { this.parentType = parentType; }

    public int getSubType() { return subType; }

    public void setSubType(int subType) { this.subType = subType; }

    public String getDetailType() { return detailType; }

    public void setDetailType(String detailType) { this.detailType = detailType; }

    public String getApkName() { return apkName; }

    public void setApkName(String apkName) { this.apkName = apkName; }

    public void setApkDrawable(Drawable apkDrawable) { this.apkDrawable = apkDrawable; }

    public List<CachePackageBean> getmPackageBean() { return mPackageBean; }

    public void addPackageBean(List<CachePackageBean> beans) { mPackageBean.addAll(beans); }

    public ActivityManager.RunningAppProcessInfo getProcessInfo() { return processInfo; }

    public void setProcessInfo(ActivityManager.RunningAppProcessInfo processInfo) { this.processInfo = processInfo; }

    public ActivityManager.RunningServiceInfo getServiceInfo() { return serviceInfo; }

    public void setServiceInfo(ActivityManager.RunningServiceInfo serviceInfo) { this.serviceInfo = serviceInfo; }

    public void setService(boolean service) { this.service = service; }

    @Override
    public String toString() {
        // Leaves out the detail type, app name, icon, package files and process or service info.
        return "CacheGbBean{pkgName=" + pkgName + ", garbagePath=" + garbagePath + ", signalSize=" + signalSize
                + ", parentType=" + parentType + ", subType=" + subType + ", service=" + service + '}';
    }
}
