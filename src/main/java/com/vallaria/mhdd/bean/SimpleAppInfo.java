/*
 * Room entity for one known app, keyed by package name. Both fields start as empty strings, so the
 * @NonNull columns hold before any setter runs.
 */
package com.vallaria.mhdd.bean;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A known app of the rule database: package and name. */
@Entity
public class SimpleAppInfo {
    /**
     * The package name is the primary key, so a second row for the same package conflicts with the
     * first one on insert.
     */
    @PrimaryKey
    @NonNull
    private String packageName = "";
    @NonNull
    private String appName = "";

    @NonNull
    public String getPackageName() { return packageName; }

    public void setPackageName(@NonNull String packageName) { this.packageName = packageName; }

    @NonNull
    public String getAppName() { return appName; }

    public void setAppName(@NonNull String appName) { this.appName = appName; }
}
