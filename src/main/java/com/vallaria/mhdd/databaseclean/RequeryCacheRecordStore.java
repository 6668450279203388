/*
 * Stores CleanEvent records in a requery SQLite store and exposes save, replace and lookup
 * operations as RxJava Singles. Each operation runs its database work on the IO scheduler once
 * subscribed and delivers the result on the Android main thread. The singleton holds one
 * EntityDataStore that createDataStore builds but does not keep. The caller must pass that store
 * to setDataStore before any Single is subscribed, because every callable reads the field. Saving
 * a type-11 event also updates the shared WeChatJunkRules threshold.
 */
package com.vallaria.mhdd.databaseclean;

import android.content.Context;

import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.filedata.CacheRepository;
import com.vallaria.mhdd.filedata.WeChatJunkRules;
import com.vallaria.mhdd.scan.CleanEvent;
import com.vallaria.mhdd.util.Logger;

import io.reactivex.Single;
import io.requery.sql.ConfigurationBuilder;
import io.requery.sql.EntityDataStore;

import java.util.concurrent.Callable;

public class RequeryCacheRecordStore implements CacheRepository {
    /**
     * The holder class is initialised on the first getInstance call, so the JVM's
     * class-initialisation rules make creation lazy and thread-safe.
     */
    private static final class SingletonHolder {
        private static final RequeryCacheRecordStore INSTANCE = new RequeryCacheRecordStore();
    }

    public static RequeryCacheRecordStore getInstance() {
        return RequeryCacheRecordStore.SingletonHolder.INSTANCE;
    }

    /**
     * Null until setDataStore is called.
     */
    private EntityDataStore<Object> dataStore;
    /**
     * Deletes rows that match both the event's type and extra, then inserts the event and returns
     * its generated id, so saving the same type and extra again replaces the earlier row; failures
     * reach the subscriber as errors.
     */
    @Override
    public Single<Integer> saveCacheItem(final CleanEvent event) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // 删除缓存
                dataStore.delete(CleanEvent.class).where(CleanEvent.TYPE.eq(event.getType())
                        .and(CleanEvent.EXTRA.eq(event.getExtra())))
                        .get().value();

                if (event.getType() == 11) {
                    // 保存微信垃圾清理临界条件
                    long threshold = event.getTotalLength()>0 ? event.getTotalLength() : 0L;
                    // Example: a total length of 2048 sets the threshold to 2048 and enables the
                    // rule; 0 or a negative length sets the threshold to 0 and disables it.
                    WeChatJunkRules.getInstance().sizeThreshold = threshold;
                    WeChatJunkRules.getInstance().enabled = event.getTotalLength() > 0;
                }

                // 存储缓存
                return dataStore.insert(event).getId();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike saveCacheItem, this removes every row of the type whatever its extra, and any
     * exception yields 0 instead of an error.
     */
    @Override
    public Single<Integer> replaceCacheItem(final CleanEvent recordItem) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                try {
                    dataStore
                            .delete(CleanEvent.class)
                            .where(CleanEvent.TYPE.eq(recordItem.getType()))
                            .get().value();
                    return dataStore.insert(recordItem).getId();
                } catch (Exception e) {
                    return 0;
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns the first stored event of the given type.
     */
    @Override
    public Single<CleanEvent> queryCacheItems(int type) {
        return Single.fromCallable(new Callable<CleanEvent>() {
            @Override
            public CleanEvent call() throws Exception {
                return dataStore
                        .select(CleanEvent.class)
                        .where(CleanEvent.TYPE.eq(type))
                        .get().firstOrNull();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Matches on both the type and the extra column holding the path.
     */
    @Override
    public Single<CleanEvent> queryCacheItemByPath(final int type, final String path) {
        return Single.fromCallable(new Callable<CleanEvent>() {
            @Override
            public CleanEvent call() throws Exception {
                return dataStore.select(CleanEvent.class)
                        .where(CleanEvent.TYPE.eq(type))
                        .and(CleanEvent.EXTRA.eq(path))
                        .get().firstOrNull();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Supplies the store the Singles use; a store built by createDataStore takes effect only
     * through this call.
     */
    public void setDataStore(EntityDataStore<Object> store) {
        this.dataStore = store;
    }

    /**
     * Entity model named "default" that registers only CleanEvent, so the store maps this one
     * entity.
     */
    public static final io.requery.meta.EntityModel MODEL = new io.requery.meta.EntityModelBuilder("default").addType(CleanEvent.ENTITY_TYPE).build();

    /**
     * Returns the already-set store when present; otherwise it builds a new store on each call
     * without assigning it. Any Throwable during setup is printed and null returned.
     */
    public EntityDataStore<Object> createDataStore(Context context) {
        try {
            EntityDataStore<Object> existing = this.dataStore;
            if (existing != null) {
                return existing;
            }
            io.requery.android.sqlite.DatabaseSource source = new io.requery.android.sqlite.DatabaseSource(context, MODEL,
                    Constants.CLEAR_MASTER_TAG, Constants.INITIAL_STATE) {
                @Override
                protected void onConfigure(ConfigurationBuilder db) {
                    // Runs the parent setup first, then quotes the column names.
                    super.onConfigure(db);
                    db.setQuoteColumnNames(true);
                }
            };
            // SQL logging follows Logger.DEBUG.
            source.setLoggingEnabled(Logger.DEBUG);
            return new EntityDataStore<>(source.getConfiguration());
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the store.
     */
    private RequeryCacheRecordStore() {
    }

}
