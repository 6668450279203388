/*
 * xUtils entity for the short_video table. Each row holds a package name, a path and an app name
 * keyed by id. The rows are read by CleanDbManager.getShortVideoGarbage and scanned by
 * CacheScanUtils.scanShortVideoCaches.
 */
package com.vallaria.mhdd.databaseclean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "short_video", onCreated = "")
public class GarbageShortVideo implements Serializable {
    @Column(name = "id", isId = true)
    private long id;
    @Column(name = "packageName")
    private String packageName;
    @Column(name = "path")
    private String path;
    @Column(name = "appName")
    private String  appName;


    public String getAppName() {
        return appName;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Log text leaves out id.
        return "包名:" + packageName + ",path:"+path+","+"appName:"+appName;
    }
}
