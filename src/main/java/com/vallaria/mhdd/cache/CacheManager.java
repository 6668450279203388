/*
 * Keeps one process-wide list of scan results and derives totals and path lists from it.
 * replaceCacheList swaps in a new snapshot, and the synchronized getCleanCaches and getFileCaches
 * read that snapshot under the same lock, so a read never sees a half-copied list. The two
 * calculate methods work on whatever list is passed in, not on the stored one. Only AllCacheBean
 * entries count; other objects and nulls are skipped, and a failure on one entry is printed while
 * the loop goes on.
 */
package com.vallaria.mhdd.cache;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {

    /**
     * Typed as Object so callers may pass mixed lists; every reader filters with instanceof
     * AllCacheBean.
     */
    private final List<Object> cacheBeans = new ArrayList<>();
    private static final String TAG = "CacheManager";

    private CacheManager() {
    }

    /**
     * 获取实例 ,单例模式
     */
    public static CacheManager getInstance() {
        return CacheManager.InstanceHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialisation makes that creation happen once across threads.
     */
    private static final class InstanceHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }

    public synchronized void replaceCacheList(List<Object> list) {
        // Clears, then copies the element references from the caller's list, so later adds or
        // removes on that list do not reach cacheBeans.
        cacheBeans.clear();
        cacheBeans.addAll(list);
    }


    /**
     * Sums getGarbageSize over every AllCacheBean in the list, whatever its type; a null list is
     * logged and gives 0. Example: entries of type 1 with size 100 and type 2 with size 200 give
     * 300.
     */
    public long calculateCacheSize(List<Object> list) {
        long size = 0;
        if (list == null) {
            Logger.i(TAG, "calculateCacheSize cacheList == null");
        } else {
            for (Object info : list) {
                if (info == null) {
                    continue;
                }
                try {
                    if (info instanceof AllCacheBean) {
                        AllCacheBean cacheBean = (AllCacheBean) info;
                        size += cacheBean.getGarbageSize();
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
            Logger.i(TAG, "calculateCacheSize:" + size);
        }
        return size;
    }

    public long calculateCleanSize(List<Object> list) {
        long size = 0;
        if (list == null) {
            Logger.i(TAG, "calculateSize cacheList == null");
        } else {
            for (Object info : list) {
                if (info == null) {
                    continue;
                }
                try {
                    if (info instanceof AllCacheBean) {
                        AllCacheBean cacheBean = (AllCacheBean) info;
                        // Type 1 entries are left out, so type 1 with size 100 plus type 2 with
                        // size 200 gives 200 here, against 300 from calculateCacheSize.
                        if (cacheBean.getType() == 1) {
                            continue;
                        }
                        size += cacheBean.getGarbageSize();
                    }
                } catch (Exception | Error e) {
                    e.printStackTrace();
                }
            }
            Logger.i(TAG, "calculateSize:" + size);
        }
        return size;
    }

    public int getCacheCount() {
        return cacheBeans.size();
    }

    /**
     * Collects, from type 2 entries only, the garbage items whose sub-type is 1003, in list order;
     * entries with a null garbage list are skipped.
     */
    public synchronized ArrayList<CacheGbBean> getCleanCaches(List<String> excludedPaths) {
        ArrayList<CacheGbBean> cacheGbBeans = new ArrayList<>();
        for (Object item : cacheBeans) {
            if (item == null) {
                continue;
            }
            // The try wraps a whole entry, so an exception inside the inner loop drops the rest of
            // that entry's items but keeps those already added.
            try {
                if (item instanceof AllCacheBean) {
                    AllCacheBean cacheBean = (AllCacheBean) item;
                    if (cacheBean.getType() != 2) {
                        continue;
                    }
                    ArrayList<CacheGbBean> beanBeans = cacheBean.getmGarbageList();
                    if (beanBeans == null) {
                        continue;
                    }
                    for (CacheGbBean bean : beanBeans) {
                        if (bean == null) {
                            continue;
                        }
                        if (bean.getSubType() != 1003) {
                            continue;
                        }
                        cacheGbBeans.add(bean);
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        Logger.i(TAG, "getCleanCache:" + cacheGbBeans.size());
        return cacheGbBeans;
    }

    /**
     * Returns the paths of items with a positive size that are not in excludedPaths. Type 2 adds
     * sub-types 1002, 1004 and 1006 to 1009, types 3 to 5 add every item, and other types add
     * none. Duplicate paths are kept.
     */
    public synchronized ArrayList<String> getFileCaches(List<String> excludedPaths) {
        ArrayList<String> cacheGbBeans = new ArrayList<>();
        for (Object item : cacheBeans) {
            if (item == null) {
                continue;
            }
            try {
                if (item instanceof AllCacheBean) {
                    AllCacheBean cacheBean = (AllCacheBean) item;
                    ArrayList<CacheGbBean> beanBeans = cacheBean.getmGarbageList();
                    if (beanBeans == null) {
                        continue;
                    }
                    for (CacheGbBean bean : beanBeans) {
                        // The size and exclusion filters run before the type switch, so they hold
                        // for every type; contains is a linear scan of excludedPaths for each
                        // item.
                        if (bean == null || bean.getSignalSize() <= 0 || excludedPaths.contains(bean.getGarbagePath())) {
                            continue;
                        }
                        switch (cacheBean.getType()) {
                            case 2:
                                int subType = bean.getSubType();
                                if (subType == 1004 || subType == 1002
                                        || subType == 1006 || subType == 1007
                                        || subType == 1008 || subType == 1009) {
                                    cacheGbBeans.add(bean.getGarbagePath());
                                }
                                break;
                            case 3:
                            case 4:
                            case 5:
                                cacheGbBeans.add(bean.getGarbagePath());
                                break;
                        }
                    }
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        Logger.i(TAG, "getFileCache:" + cacheGbBeans.size());
        return cacheGbBeans;
    }


}
