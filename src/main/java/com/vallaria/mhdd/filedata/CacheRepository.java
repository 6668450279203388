package com.vallaria.mhdd.filedata;

import com.vallaria.mhdd.scan.CleanEvent;

import io.reactivex.v;

/**
 * Each operation returns a reactive stream, so nothing happens until it is subscribed to.
 */
public interface CacheRepository {

    public v<Integer> saveCacheItem(final CleanEvent event);

    public v<Integer> deleteCacheItem(final CleanEvent event);

    public v<CleanEvent> queryCacheItems(final int type);

    public v<CleanEvent> queryCacheItemByPath(final int type, final String path);
}
