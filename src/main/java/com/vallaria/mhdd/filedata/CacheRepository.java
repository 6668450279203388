package com.vallaria.mhdd.filedata;

import com.vallaria.mhdd.scan.CleanEvent;

import io.reactivex.Single;

/**
 * Each operation returns a reactive stream, so nothing happens until it is subscribed to.
 */
public interface CacheRepository {

    public Single<Integer> saveCacheItem(final CleanEvent event);

    /**
     * Stores the event in place of every stored item of its type.
     */
    public Single<Integer> replaceCacheItem(final CleanEvent event);

    public Single<CleanEvent> queryCacheItems(final int type);

    public Single<CleanEvent> queryCacheItemByPath(final int type, final String path);
}
