/*
 * Room DAO that reads every row, unfiltered, of the GarbagePathInfo and SimpleAppInfo tables as
 * lists.
 */
package com.vallaria.mhdd.databases;

import androidx.room.Dao;
import androidx.room.Query;

import com.vallaria.mhdd.bean.GarbagePathInfo;
import com.vallaria.mhdd.bean.SimpleAppInfo;

import java.util.List;

@Dao
public interface GarbageDao {

    /**
     * 获取全部垃圾路径信息
     */
    @Query("SELECT * FROM GarbagePathInfo")
    List<GarbagePathInfo> queryGarbagePaths();

    /**
     * 获取全部app简要信息
     */
    @Query("SELECT * FROM SimpleAppInfo")
    List<SimpleAppInfo> querySimpleApps();

}
