/*
 * Room database over the garbage-path and app-info tables, opened once per process under a file
 * name chosen from a stored version number.
 */
package com.vallaria.mhdd.databases;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.blankj.utilcode.util.SPUtils;
import com.vallaria.mhdd.bean.GarbagePathInfo;
import com.vallaria.mhdd.bean.SimpleAppInfo;

@Database(entities = {GarbagePathInfo.class, SimpleAppInfo.class}, version = 2)
public abstract class GarbageCleanDatabase extends RoomDatabase {

    private static String databaseName;
    // 单例数据库对象
    private static volatile GarbageCleanDatabase INSTANCE;

    private static int version;
    // 数据库Dao类
    public abstract GarbageDao cacheDao();

    // 单例模式返回数据库
    public static GarbageCleanDatabase getDatabase(final Context context) {
        // Version defaults to 2: version 2 opens yoyo_garbage_cleanss.db, while e.g. 3 opens
        // yoyo_garbage_clean_3.db. The name is recomputed on every call but used only when the
        // instance is first built.
        version = SPUtils.getInstance().getInt("yoyo_db_version", 2);
        databaseName = "yoyo_garbage_clean_" + version;
        databaseName = version != 2 ? databaseName + ".db" : "yoyo_garbage_cleanss.db";
        if (INSTANCE == null) {
            synchronized (GarbageCleanDatabase.class) {
                if (INSTANCE == null) {
                    // Queries may run on the main thread, and a schema version mismatch drops and
                    // rebuilds the tables instead of migrating them.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            GarbageCleanDatabase.class, databaseName)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
