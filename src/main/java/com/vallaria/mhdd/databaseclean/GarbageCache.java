/*
 * xUtils entity for the garbage_cache table, with one cleaning rule per row. Each row holds a
 * package, a garbage type and name, file and root paths and an app name, with id as the primary
 * key. CleanDbManager reads every row through selector(...).findAll(), and DatabaseCleanManager
 * passes the rows to CacheScanUtils.scanGarbageRange in index ranges.
 */
package com.vallaria.mhdd.databaseclean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Table and column names are matched against the bundled database's schema, so renaming them here
 * breaks reads of the copied file.
 */
@Table(name = "garbage_cache", onCreated = "")
public class GarbageCache implements Serializable {

    @Column(name = "id", isId = true)
    private long id;
    @Column(name = "packageName")
    private String packageName;
    @Column(name = "garbagetype")
    private String garbagetype;
    @Column(name = "garbageName")
    private String garbageName;
    @Column(name = "filePath")
    private String filePath;
    @Column(name = "rootPath")
    private String rootPath;
    @Column(name = "appName")
    private String  appName;


    public String getAppName() {
        return appName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGarbageName() {
        return garbageName;
    }

    public String getGarbagetype() {
        return garbagetype;
    }

    public long getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGarbageName(String garbageName) {
        this.garbageName = garbageName;
    }

    public void setGarbagetype(String garbagetype) {
        this.garbagetype = garbagetype;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    @Override
    public String toString() {
        // Log text leaves out id and appName.
        return "包名:" + packageName + ",类型:" + garbagetype + "垃圾名："+garbageName +",path:"+filePath + ",rootPath:" + rootPath;
    }
}
