/*
 * Turns rules from CleanDbManager into three scan results: ad garbage, cache plus uninstall
 * residue, and short video. Cache rules are cut into four index ranges that are scanned in
 * parallel on the shared pool. Each part merges into garbageList under the instance lock, and the
 * part that completes the fourth flag filters the items, splits them by installed state, fires the
 * callback and resets the shared state. Ad and cache results reach listeners from pool threads,
 * while short video runs on the caller's thread. A missing or failed rule load becomes a null
 * list, which callers wrap in an AllCacheBean left as constructed.
 */
package com.vallaria.mhdd.databaseclean;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.bean.ICacheScanCallback;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that scans cache, ad and short video garbage from the rule database. init must be
 * called before scanCacheAndResidue, since splitting by installed state reads context.
 */
public class DatabaseCleanManager implements CacheScanner {
    /**
     * Set by init and read only in combineResults for the installed check, so it is null until
     * init runs.
     */
    private Context context;


    private final String STR_NULL = "";

    /**
     * Collects the four cache parts across threads and is guarded by the instance monitor. It is
     * cleared after the callback, so the next scan starts empty.
     */
    private final ArrayList<CacheGbBean> garbageList = new ArrayList<>();
    /**
     * One flag per quarter of the cache rules. All four are reset together once all are true,
     * which ends one scan round.
     */
    public boolean part1Done = false, part2Done = false, part3Done = false, part4Done = false;


    private DatabaseCleanManager() {
    }

    /**
     * Receives cache items for installed apps and residue items for apps that are not installed.
     * Both arguments are null when there are no rules or loading throws.
     */
    private interface CacheListsCallback {
        void onListsReady(ArrayList<CacheGbBean> cacheList, ArrayList<CacheGbBean> uninstalledList);
    }

    private interface GarbageListCallback {
        void onListReady(ArrayList<CacheGbBean> garbageList);
    }


    public static DatabaseCleanManager getInstance() {
        return DatabaseCleanManagerHolder.instance;
    }

    private static final class DatabaseCleanManagerHolder {
        private static final DatabaseCleanManager instance = new DatabaseCleanManager();
    }


    /**
     * A null keyword never matches, and null entries in the list are skipped. A keyword equal to
     * STR_NULL, ignoring case, counts as contained whatever the list holds. Example: list
     * ["com.a"] with keyword "COM.A" returns true.
     */
    private boolean containsIgnoreCase(ArrayList<String> arrayList, String keyword) {
        if (null == keyword) return false;
        if (STR_NULL.equalsIgnoreCase(keyword)) {
            return true;
        }
        for (String white : arrayList) {
            if (white != null && white.equalsIgnoreCase(keyword)) {
                return true;
            }
        }
        return false;
    }


    //扫描cache,分4段并行,返回缓存和残留两个列表
    private void queryCacheGarbage(final CacheListsCallback listsCallback, final ICacheScanCallback callback) {
        try {
            final List<GarbageCache> cacheRules = CleanDbManager.getInstance().getCacheGarbage();
            Logger.i("DatabaseCleanManger", "queryDatabaseCache cacheRules:" + cacheRules);
            if ((null != cacheRules) && (cacheRules.size() > 0)) {
                // Integer division sets the range bounds. With 10 rules, count is 2 and the parts
                // get 0..2, 2..4, 4..6 and 6..10, so the last part takes the remainder. With fewer
                // than 4 rules, count is 0, the first three ranges start and end at 0, and part
                // four gets every rule.
                final int count = cacheRules.size() / 4;
                Logger.i("DatabaseCleanManger", "cacheRules size:" + count);
                ThreadPoolManager.getSharedPool().execute("scanDatabaseCache_1_threadPool", new Runnable() {
                    @Override
                    public void run() {
                        // Each part marks itself done and merges under one lock, so the last
                        // part to finish sees all four flags and all four lists and fires the
                        // callback once.
                        List<CacheGbBean> mDataList1 = CacheScanUtils.scanGarbageRange(cacheRules,0,count,callback);
                        Logger.i("DatabaseCleanManger", "cacheRules mDataList1:" + mDataList1.size());
                        synchronized (DatabaseCleanManager.this) {
                            part1Done = true;
                            combineResults(mDataList1,listsCallback);
                        }
                    }
                });
                ThreadPoolManager.getSharedPool().execute("scanDatabaseCache_2_threadPool", new Runnable() {
                    @Override
                    public void run() {
                        List<CacheGbBean> mDataList2 = CacheScanUtils.scanGarbageRange(cacheRules,count,count * 2,callback);
                        Logger.i("DatabaseCleanManger", "cacheRules mDataList2:" + mDataList2.size());
                        synchronized (DatabaseCleanManager.this) {
                            part2Done = true;
                            combineResults(mDataList2,listsCallback);
                        }
                    }
                });
                ThreadPoolManager.getSharedPool().execute("scanDatabaseCache_3_threadPool", new Runnable() {
                    @Override
                    public void run() {
                        List<CacheGbBean> mDataList3 = CacheScanUtils.scanGarbageRange(cacheRules,count * 2,count * 3,callback);
                        Logger.i("DatabaseCleanManger", "cacheRules mDataList3:" + mDataList3.size());
                        synchronized (DatabaseCleanManager.this) {
                            part3Done = true;
                            combineResults(mDataList3,listsCallback);
                        }
                    }
                });
                ThreadPoolManager.getSharedPool().execute("scanDatabaseCache_4_threadPool", new Runnable() {
                    @Override
                    public void run() {
                        List<CacheGbBean> mDataList4 = CacheScanUtils.scanGarbageRange(cacheRules,count * 3,cacheRules.size(),callback);
                        Logger.i("DatabaseCleanManger", "cacheRules mDataList4:" + mDataList4.size());
                        synchronized (DatabaseCleanManager.this) {
                            part4Done = true;
                            combineResults(mDataList4,listsCallback);
                        }
                    }
                });
            } else {//没有扫到,回调空列表
                // With no rules the callback runs at once on this thread with nulls, and no part
                // task is started.
                listsCallback.onListsReady(null, null);
                Logger.i("DatabaseCleanManger", "cacheRules == null");
            }
        } catch (Exception e) {
            listsCallback.onListsReady(null, null);
            Logger.warn("DatabaseCleanManger", "queryDatabase exception: " + e.getMessage());
        }
    }



    //查询广告垃圾
    private void queryAdGarbage(final GarbageListCallback listCallback, final ICacheScanCallback callback) {
        // Runs on the pool thread that called it. scanGarbagePaths is synchronous, and the
        // callback gets its list, or null when there are no rules or something throws.
        try {
            final List<GarbageAD> filePathInfoAdList = CleanDbManager.getInstance().getAdGarbage();
            Logger.i("DatabaseCleanManger", "queryDatabaseAD mGarbageADList:" + filePathInfoAdList);
            if ((null != filePathInfoAdList) && (filePathInfoAdList.size() > 0)) {
                final ArrayList<CacheGbBean> dataList = CacheScanUtils.scanGarbagePaths(filePathInfoAdList, callback);
                listCallback.onListReady(dataList);
            } else { //没扫到
                listCallback.onListReady(null);
                Logger.i("DatabaseCleanManger", "queryDatabaseAD mGarbageADList size = 0");
            }
        } catch (Exception e) {
            listCallback.onListReady(null);
            Logger.warn("DatabaseCleanManger", "queryDatabase exception: " + e.getMessage());
        }
    }


    //短视频 同步
    private AllCacheBean queryShortVideoGarbage() {
        // Stays null when there are no rules or the query throws. When rules exist but
        // scanShortVideoCaches returns null, a bean left as constructed is returned instead.
        AllCacheBean result = null;
        try {
            final List<GarbageShortVideo> videoRules = CleanDbManager.getInstance().getShortVideoGarbage();
            Logger.i("DatabaseCleanManger", "queryDatabaseShortVideoSync videoRules:" + videoRules);
            if ((null != videoRules) && (videoRules.size() > 0)) {
                AllCacheBean allCacheBean = new AllCacheBean();
                ArrayList<CacheGbBean> videoGarbage = CacheScanUtils.scanShortVideoCaches(videoRules);
                if (null != videoGarbage) {
                    allCacheBean.setmGarbageList(videoGarbage);
                    allCacheBean.setGarbageType("短视频垃圾");
                    allCacheBean.setType(6);
                    // The total is the sum of every item's signal size. For example, items of 100
                    // and 250 give 350.
                    long size = 0l;
                    for (CacheGbBean item : videoGarbage) {
                        size += item.getSignalSize();
                    }
                    allCacheBean.setGarbageSize(size);
                }
                result = allCacheBean;
            }
        } catch (Exception e) {
            Logger.warn("DatabaseCleanManger", "queryDatabaseShortVideo exception: " + e.getMessage());
        }
        return result;
    }




    //cache garbage 数据

    public synchronized void combineResults(List<CacheGbBean> list,final CacheListsCallback listsCallback) {
        // Each part appends before the flag check, so earlier parts' items wait here until the
        // fourth part arrives.
        garbageList.addAll(list);
        //将4个扫描结果合并再去拼接
        Logger.i("DatabaseCleanManger", "combine:" + part1Done +"/"+ part2Done +"/"+ part3Done +"/"+ part4Done);
        if (part1Done && part2Done && part3Done && part4Done) {
            // Flags are reset before the callback, but garbageList is cleared only after the
            // callback returns.
            part3Done = part1Done = part2Done = part4Done = false;
            Logger.i("DatabaseCleanManger", "combine mDataBaseGarbageList:" + garbageList);
            if (garbageList == null) {
                listsCallback.onListsReady(null, null);
                return;
            }
            //过滤白名单,按应用是否安装拆分
            final ArrayList<CacheGbBean> listCache = new ArrayList<>();
            final ArrayList<CacheGbBean> listApkResidual = new ArrayList<>();
            for (int i = 0; i < garbageList.size(); i++) {
                CacheGbBean bean = garbageList.get(i);
                // Items are kept only if their package is not contained in the whitelist.
                // getWhitelist returns an empty list, so here only the STR_NULL rule in
                // containsIgnoreCase can drop an item.
                if (bean != null && !containsIgnoreCase(getWhitelist(), bean.getPkgName())) {
                    CacheGbBean gb = new CacheGbBean();
                    // Items whose size is zero or less are dropped. Kept items are copied into a
                    // new bean that carries only the fields set below.
                    if(bean.getSignalSize() > 0) {
                        gb.setSignalSize(bean.getSignalSize());
                        gb.setDetailType(bean.getDetailType());
                        gb.setPkgName(bean.getPkgName());
                        gb.setGarbagePath(bean.getGarbagePath());
                        gb.setApkName(bean.getApkName());
                        // Uses the context from init. The parent types 4 and 2 set here equal the
                        // types that scanCacheAndResidue gives the residue bean and the cache
                        // bean.
                        if (!CacheScanUtils.isPackageInstalled(context,bean.getPkgName())) {
                            //卸载残留
                            gb.setSubType(1005);
                            gb.setParentType(4);
                            listApkResidual.add(gb);
                        } else {
                            //app存在的缓存
                            gb.setSubType(1002);
                            gb.setParentType(2);
                            listCache.add(gb);
                        }
                    }
                }
            }
            // Runs on the thread of the last part to finish, while that thread holds the instance
            // lock.
            listsCallback.onListsReady(listCache, listApkResidual);
            garbageList.clear();
        }
    }


    //白名单,当前为空
    public ArrayList<String> getWhitelist() {
        // Returns a new empty list on every call.
        return new ArrayList<>();
    }


    /**
     * Returns at once, and the query runs on the shared pool. The listener is called from that
     * pool thread with a bean that is filled only when the query gave a list; a null listener is
     * skipped.
     */
    @Override
    @SuppressLint("CheckResult")
    public void scanAdGarbage(AllCacheScanListener listener, final ICacheScanCallback callback) {
        Logger.i("DatabaseCleanManger", "scanDatabaseAD");
        ThreadPoolManager.getSharedPool().execute("scanDatabaseAD_threadPool", new Runnable() {
            @Override
            public void run() {
                // The bean is created before the query so the callback can fill it.
                final AllCacheBean allCacheBean = new AllCacheBean();
                queryAdGarbage(new GarbageListCallback() {
                    @Override
                    public void onListReady(ArrayList<CacheGbBean> result) {
                        if (null != result) {
                            allCacheBean.setmGarbageList(result);
                            allCacheBean.setGarbageType("广告垃圾");
                            allCacheBean.setType(3);
                            long size = 0l;
                            for (CacheGbBean item : result) {
                                size += item.getSignalSize();
                            }
                            allCacheBean.setGarbageSize(size);
                        }
                        if (null != listener) listener.onScanFinished(allCacheBean);
                    }
                }, callback);
            }
        });

    }



    //短视频垃圾
    @Override
    @SuppressLint("CheckResult")
    public AllCacheBean scanShortVideo() {
        // Runs synchronously on the caller's thread and returns null when there are no rules or
        // the query fails.
        return queryShortVideoGarbage();
    }


    //扫描缓存垃圾和卸载残留
    @Override
    @SuppressLint("CheckResult")
    public void scanCacheAndResidue(final CacheResidueScanListener listener, final ICacheScanCallback callback) {
        Logger.i("DatabaseCleanManger", "scanDatabaseNew");
        // The outer task only submits the four parts. The listener therefore runs on whichever
        // part finishes last, or on this task's thread when there are no rules or loading fails.
        // onCacheScanned always comes before onResidueScanned, and each receives a bean that is
        // filled only when its list is non-null.
        ThreadPoolManager.getSharedPool().execute("scanDatabaseCache_threadPool", new Runnable() {
            @Override
            public void run() {
                queryCacheGarbage(new CacheListsCallback() {
                    @Override
                    public void onListsReady(ArrayList<CacheGbBean> cacheList, ArrayList<CacheGbBean> uninstalledList) {
                        AllCacheBean allCacheBean = new AllCacheBean();
                        if (null != cacheList) {
                            allCacheBean.setmGarbageList(cacheList);
                            allCacheBean.setGarbageType("缓存垃圾");
                            allCacheBean.setType(2);
                            long size = 0l;
                            for (CacheGbBean item : cacheList) {
                                size += item.getSignalSize();
                            }
                            allCacheBean.setGarbageSize(size);
                        }
                        if (null != listener)
                            listener.onCacheScanned(allCacheBean);

                        AllCacheBean residueBean = new AllCacheBean();
                        if (null != uninstalledList) {
                            residueBean.setmGarbageList(uninstalledList);
                            residueBean.setGarbageType("卸载残留");
                            residueBean.setType(4);
                            long residueSize = 0l;
                            for (CacheGbBean item : uninstalledList) {
                                residueSize += item.getSignalSize();
                            }
                            residueBean.setGarbageSize(residueSize);
                        }
                        if (null != listener)
                            listener.onResidueScanned(residueBean);
                    }
                }, callback);
            }
        });
    }




    /**
     * Stores the context as passed, unlike FileManager.init, which keeps the application context.
     */
    public void init(Context context) {
        this.context = context;
    }


}
