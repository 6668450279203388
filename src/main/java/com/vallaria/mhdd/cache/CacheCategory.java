/*
 * Holds one category of cache results: a type code, a list of CacheGbBean groups, and a count and
 * total size that callers set. Fields without accessors stay package-visible, so classes in this
 * package can read and write them directly.
 */
package com.vallaria.mhdd.cache;

import androidx.annotation.NonNull;

import com.vallaria.mhdd.bean.CacheGbBean;

import java.util.List;

public class CacheCategory {

    int type = 0;
    boolean checked = false;
    int count = 0;
    long totalSize = 0l;

    private boolean expanded = true;
    List<CacheGbBean> groups;

    public int getCount() {
        return count;
    }

    public List<CacheGbBean> getGroups() {
        return groups;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGroups(List<CacheGbBean> groups) {
        this.groups = groups;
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

        // Shows the type, the expanded flag and the groups, with empty text when groups is null;
        // count and totalSize are left out.
        return "RedundancyGroupData:" + type + "," + expanded + "," + (groups != null ? groups.toString() : "");
    }
}
