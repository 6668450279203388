/*
 * Holds one group of cache results: a type code, a list of ApkInfoDec entries, a list of
 * CacheGbBean groups, and a count and total size that callers set. Package-visible fields let
 * classes in this package read them directly.
 */
package com.vallaria.mhdd.cache;

import androidx.annotation.NonNull;

import com.vallaria.mhdd.bean.ApkInfoDec;
import com.vallaria.mhdd.bean.CacheGbBean;

import java.util.List;

public class CacheGroup {

    int type = 0;
    boolean checked = false;
    int count = 0;
    long totalSize = 0l;
    List<ApkInfoDec> apkList;

    private boolean expanded = true;
    private List<CacheGbBean> groups;

    public List<CacheGbBean> getGroups() {
        return groups;
    }

    public int getCount() {
        return count;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setGroups(List<CacheGbBean> groups) {
        this.groups = groups;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setApkList(List<ApkInfoDec> apkList) {
        this.apkList = apkList;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    @NonNull
    public String toString() {

        // The output lists the type, the expanded flag and apkList, with empty text when apkList
        // is null; groups, count and size do not appear.
        return "ApkGroupData:" + type + "," + expanded + "," + (apkList != null ? apkList.toString() : "");
    }

}
