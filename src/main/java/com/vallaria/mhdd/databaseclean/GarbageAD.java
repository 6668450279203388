package com.vallaria.mhdd.databaseclean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Row of the garbage_ad table: the path rules for one app's ad files (same columns as garbage_cache).
 */
@Table(name = "garbage_ad", onCreated = "")
public class GarbageAD implements Serializable {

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
    private String appName;

    public String getAppName() {
        return appName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGarbageName() {
        return garbageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
