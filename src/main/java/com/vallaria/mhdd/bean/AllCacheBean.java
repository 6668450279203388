/*
 * Holds one scanned garbage group for display: its items, label, type code, total size and the
 * checked and collapsed flags of its row. toString summarizes the group.
 */
package com.vallaria.mhdd.bean;

import java.util.ArrayList;

/**
 * One group of scanned garbage: type 2 cache, 3 ad, 4 uninstall remains, 5 apk, 6 short video.
 */
public class AllCacheBean {
    /**
     * Starts empty, not null, but setmGarbageList may replace it with null, which toString reports
     * as 0 items.
     */
    private ArrayList<CacheGbBean> mGarbageList = new ArrayList<>();
    private String garbageType;
    private int type;
    /**
     * Set on its own; nothing in this class adds up the sizes of mGarbageList.
     */
    private long garbageSize;
    private boolean checked;
    private boolean collapsed;

    public ArrayList<CacheGbBean> getmGarbageList() { return mGarbageList; }

    public void setmGarbageList(ArrayList<CacheGbBean> mGarbageList) { this.mGarbageList = mGarbageList; }

    public String getGarbageType() { return garbageType; }

    public void setGarbageType(String garbageType) { this.garbageType = garbageType; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public long getGarbageSize() { return garbageSize; }

    public void setGarbageSize(long garbageSize) { this.garbageSize = garbageSize; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isCollapsed() { return collapsed; }

    public void setCollapsed(boolean collapsed) { this.collapsed = collapsed; }

    @Override
    public String toString() {
        return "AllCacheBean{type=" + type + ", garbageType=" + garbageType + ", garbageSize=" + garbageSize
                + ", items=" + (mGarbageList == null ? 0 : mGarbageList.size()) + '}';
    }
}
