/*
 * Mutable result of a directory scan holding an entry count and a total size; AndroidDataCleaner
 * reads both to decide whether to list a folder.
 */
package com.vallaria.mhdd.cache2;

public class ScanStats {
    private int count;
    private long size;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
