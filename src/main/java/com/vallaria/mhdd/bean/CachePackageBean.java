package com.vallaria.mhdd.bean;

/** A file that belongs to a cache entry (path and kind). */
public class CachePackageBean {
    /**
     * Both fields stay null until their setters run.
     */
    private String packageFilePath;
    private String packageType;

    public void setPackageFilePath(String packageFilePath) { this.packageFilePath = packageFilePath; }

    public void setPackageType(String packageType) { this.packageType = packageType; }
}
