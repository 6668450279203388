/*
 * Mutable holder that pairs an int count with a long total size.
 */
package com.vallaria.mhdd.databaseclean;

public class CleanStat {
    private int count;

    private long size;

    public int getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
