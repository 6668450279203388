/*
 * Opens an xUtils database of garbage rules and serves three read-only queries over it.
 * prepareDatabase copies the bundled db file on a one-off background thread and then calls
 * initDatabase. initDatabase sets the volatile initialized flag only when x.getDb returned a
 * manager. Each query returns null until that flag is set, and also returns null when its select
 * throws DbException. Callers share one instance, created lazily by a holder class.
 */
package com.vallaria.mhdd.databaseclean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.Logger;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CleanDbManager {
    /**
     * Written on the executor thread inside initDatabase and read by query callers on other
     * threads, so the volatile keyword makes the write visible to them.
     */
    private volatile DbManager database;
    /**
     * Set only after database holds a manager, and both fields are volatile. A thread that reads
     * true here therefore also sees the non-null database, which the queries rely on.
     */
    private volatile boolean initialized = false;

    /**
     * The JVM runs this class's static initializer once, on the first call to getInstance, so the
     * instance is created lazily and only once.
     */
    private static final class DbManagerHolder {
        private static final CleanDbManager instance = new CleanDbManager();
    }

    public static CleanDbManager getInstance() {
        return DbManagerHolder.instance;
    }

    /**
     * Called by prepareDatabase's background task after the file copy, and does nothing once
     * initialized is true. The directory is the parent of the files dir plus "/databases". For
     * example, a files dir of /data/data/<pkg>/files gives /data/data/<pkg>/databases.
     */
    private void initDatabase(Context context) {
        if (!initialized) {
            DbManager.DaoConfig config = new DbManager.DaoConfig();
            String dataDir = context.getFilesDir().getParent();
            String DB_PATH = dataDir + "/databases";
            File fileDb = new File(DB_PATH);
            Logger.i("DBManager","db file path:" + fileDb.getAbsolutePath());
            config.setDbDir(fileDb);
            config.setDbName("clean_mind_new.db");
            config.setDbVersion(2);
            Logger.i("DBManager","init dbVersion：" + config.toString());
            config.setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    Logger.i("DBManager","onDbOpened db:" + db);
                }
            });
            config.setTableCreateListener(new DbManager.TableCreateListener() {
                @Override
                public void onTableCreated(DbManager db, TableEntity<?> table) {
                    Logger.i("DBManager","onTableCreated db:" + db +" , "+ table.getName());
                }
            });

            // On DbException, database stays null and initialized stays false. Every query then
            // keeps returning null, and a later prepareDatabase call would try again.
            try {
                database = x.getDb(config);
            }catch (DbException e) {
                e.printStackTrace();
                Logger.i("DBManager","init DbException:" + e.getMessage());
            }
            Logger.i("DBManager","init mGarbageDB:" + database);

            // Only the manager itself decides initialized. The SQLiteDatabase lookup below is used
            // for logging only.
            if (null != database) {
                SQLiteDatabase db = database.getDatabase();
                Logger.i("DBManager","init database:" + db);
                if (null != db) {
                    Logger.i("DBManager","init database:" + db.isOpen() +" , "+ db.getPath());
                }
                initialized = true;
            }
        }
    }

    /**
     * Copies the bundled db file into place before opening it, on a new single thread so callers
     * are not blocked; the thread ends with the task.
     */
    public void prepareDatabase(final Context context) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The copy and the open run in order on the same single thread, so initDatabase
                // never starts before copyDbFile returns.
                FileSizeUtils.copyDbFile(context,"clean_mind_new.db");
                initDatabase(context);
            }
        });
        executor.shutdown();
    }


    /**
     * Returns null before initialization and null when findAll throws. Otherwise it returns
     * findAll's list, which may be empty. The size check below only logs and does not change the
     * result.
     */
    public List<GarbageAD> getAdGarbage() {
        List<GarbageAD> list = null;
        if (!initialized) {
            Logger.warn("DBManager","selectAD not init return!");
            return list;
        }
        try {
            list =  database.selector(GarbageAD.class).findAll();
        }catch (DbException e) {
            e.printStackTrace();
        }

        Logger.i("DBManager","selectAD list:" + list);
        if(null == list || list.size() <= 0){
            Logger.i("DBManager","selectAD is null");
        }
        return list;
    }


    /**
     * Same contract as getAdGarbage, over GarbageCache rows. DatabaseCleanManager splits this list
     * into four ranges.
     */
    public List<GarbageCache> getCacheGarbage() {
        List<GarbageCache> list = null;
        if (!initialized) {
            Logger.warn("DBManager","selectCache not init return!");
            return list;
        }
        try {
            list =  database.selector(GarbageCache.class).findAll();
        }catch (DbException e) {
            e.printStackTrace();
        }

        Logger.i("DBManager","selectCache list:" + list);
        if(null == list || list.size() <= 0){
            Logger.i("DBManager","selectCache is null");
        }
        return list;
    }

    /**
     * Same contract as getAdGarbage, over GarbageShortVideo rows.
     */
    public List<GarbageShortVideo> getShortVideoGarbage() {
        List<GarbageShortVideo> list = null;
        if (!initialized) {
            Logger.warn("DBManager","selectVideo not init return!");
            return list;
        }
        try {
            list =  database.selector(GarbageShortVideo.class).findAll();
        }catch (DbException e) {
            e.printStackTrace();
        }

        Logger.i("DBManager","selectVideo list:" + list);
        if(null == list || list.size() <= 0){
            Logger.i("DBManager","selectVideo is null");
        }
        return list;
    }


}
