/*
 * Recurses into each subdirectory and adds the ScanStats that call returns to the parent's count
 * and size, so the result covers the whole tree. Directories themselves are neither counted nor
 * sized.
 */
package com.vallaria.mhdd.cache2;

import java.io.File;

/**
 * Walks a directory tree and counts its regular files and their total size.
 */
public class DirectoryScanner {

    public static ScanStats scan(File dir) {
        ScanStats stats = new ScanStats();
        // listFiles returns null when dir is not a directory or cannot be read, and the stats then
        // stay at zero.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    ScanStats sub = scan(file);
                    stats.setCount(stats.getCount() + sub.getCount());
                    stats.setSize(stats.getSize() + sub.getSize());
                } else {
                    stats.setCount(stats.getCount() + 1);
                    // Anything that is not a directory counts as one file, and File.length adds
                    // its size in bytes.
                    stats.setSize(stats.getSize() + file.length());
                }
            }
        }
        return stats;
    }
}
