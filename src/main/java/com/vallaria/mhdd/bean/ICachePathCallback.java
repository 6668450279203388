package com.vallaria.mhdd.bean;

/** The path a scan is looking at now. */
public interface ICachePathCallback {
    /**
     * There is no return value, so a listener cannot stop or steer the scan.
     */
    void onNotifyCurrentFile(String path);
}
