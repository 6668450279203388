package com.vallaria.mhdd.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A garbage rule path of the rule database (path under external storage). */
@Entity
public class GarbagePathInfo {
    /**
     * With autoGenerate, inserting a row whose id is 0 lets Room assign the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Starts as an empty string, not null, so a row inserted without setFilePath still satisfies
     * the NOT NULL column.
     */
    @NonNull
    private String filePath = "";
    @NonNull
    private String garbageName = "";
    @NonNull
    private String pkgName = "";
    @NonNull
    private String garbageType = "";

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    @NonNull
    public String getFilePath() { return filePath; }

    public void setFilePath(@NonNull String filePath) { this.filePath = filePath; }

    @NonNull
    public String getGarbageName() { return garbageName; }

    public void setGarbageName(@NonNull String garbageName) { this.garbageName = garbageName; }

    @NonNull
    public String getPkgName() { return pkgName; }

    public void setPkgName(@NonNull String pkgName) { this.pkgName = pkgName; }

    @NonNull
    public String getGarbageType() { return garbageType; }

    public void setGarbageType(@NonNull String garbageType) { this.garbageType = garbageType; }
}
