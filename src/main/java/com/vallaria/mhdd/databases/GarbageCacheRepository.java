/*
 * Wraps the Room garbage-clean DAO behind a lazily created singleton and returns its path and app
 * tables as lists, turning any failure into null.
 */
package com.vallaria.mhdd.databases;

import androidx.annotation.VisibleForTesting;

import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.bean.GarbagePathInfo;
import com.vallaria.mhdd.bean.SimpleAppInfo;

import java.util.List;

public class GarbageCacheRepository {

    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance.
     */
    private static volatile GarbageCacheRepository INSTANCE;

    private final GarbageDao dao;

    @VisibleForTesting
    GarbageCacheRepository(GarbageDao dao) {
        this.dao = dao;
    }


    // 单例模式返回repository类
    public static GarbageCacheRepository getInstance() {
        // The first call opens the database with the application context; later calls skip the
        // lock.
        if (INSTANCE == null) {
            synchronized (GarbageCacheRepository.class) {
                if (INSTANCE == null) {
                    GarbageCleanDatabase database = GarbageCleanDatabase.getDatabase(YoYoApplication.context);
                    INSTANCE = new GarbageCacheRepository(database.cacheDao());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns null rather than an empty list when the query throws, so callers must check for
     * null.
     */
    public List<GarbagePathInfo> getGarbagePaths() {
        try {
            return dao.queryGarbagePaths();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<SimpleAppInfo> getSimpleApps() {
        try {
            return dao.querySimpleApps();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
