/*
 * Runs the app's storage scans and cleanups and hands their results to callers, mostly as RxJava
 * Singles that work on the io scheduler and deliver on the Android main thread. A full scan starts
 * from registerScanCallback. startRealScan launches six scans: app cache, Android data,
 * rule-database cache and residue, advertising, redundant files and APK files. Their results are
 * all posted to one HandlerThread, where the shared result lists and completion flags are merged.
 * Four cache results are merged by type, regrouped by package and reposted as message 109; that
 * bean plus the APK, residue and advertising results form the final list. Obtain an instance
 * through create, which runs init to set up the cleaners, the first mounted volume and the storage
 * paths.
 */
package com.vallaria.mhdd.filedata;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.vallaria.mhdd.cache.CacheCleaner;
import com.vallaria.mhdd.cache.ScanResultCallback;
import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.ApkInfoDec;
import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.bean.CachePackageBean;
import com.vallaria.mhdd.bean.FileBean;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.bean.ICachePathCallback;
import com.vallaria.mhdd.bean.ICacheScanCallback;
import com.vallaria.mhdd.bean.ImageDirectory;
import com.vallaria.mhdd.cache.CacheCategory;
import com.vallaria.mhdd.cache.CacheGroup;
import com.vallaria.mhdd.cache.CacheManager;
import com.vallaria.mhdd.cache.RedundantFileScanner;
import com.vallaria.mhdd.cache2.AllCacheCallback;
import com.vallaria.mhdd.cache2.AndroidDataCleaner;
import com.vallaria.mhdd.cache2.CacheScanner;
import com.vallaria.mhdd.cache2.CleanTask;
import com.vallaria.mhdd.cache2.MemoryCleaner;
import com.vallaria.mhdd.cleanup.DeleteFileTask;
import com.vallaria.mhdd.cleanup.FileDeleter;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.databaseclean.CacheScanUtils;
import com.vallaria.mhdd.databaseclean.DatabaseCleanManager;
import com.vallaria.mhdd.storage.SDVolume;
import com.vallaria.mhdd.storage.VolumeManager;
import com.vallaria.mhdd.util.ApkInfoCache;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.ThreadPoolManager;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CacheService; get instances through create so that init has filled every collaborator
 * before any method runs.
 */
public class FileDataHelper implements CacheService {

    private ActivityManager activityManager;

    private ContentResolver contentResolver;

    /**
     * Filled from the volume manager in init; scanLargeFiles runs one media-store query per entry.
     */
    private List<String> storagePaths; // 文件路径列表

    private DeleteFileTask deleteTask = null;

    private FileDeleter fileDeleter;

    /**
     * Result of the last finished large-file scan; scanLargeFiles clears and refills this same
     * list and returns it, so a caller's earlier reference changes with the next scan.
     */
    private final List<FileInfo> largeFiles = new ArrayList<>();

    /**
     * Results that feed onScanAllComplete, from messages 104, 107, 108 and 109, merged by type
     * through combineSameType; cleared at the start of each full scan.
     */
    private final List<Object> cacheResults = new ArrayList<>();

    /**
     * Results of the four cache-garbage scans (messages 102, 103, 105 and 106), merged by type
     * before combineCacheGarbage regroups them by package.
     */
    private final List<Object> combinedResults = new ArrayList<>();

    /**
     * apkCacheScanned, redundancyScanned, systemCacheScanned and garbageScanned mark messages 102,
     * 103, 105 and 106; once all four are set, combineCacheGarbage emits the merged bean.
     */
    private boolean apkCacheScanned = false;

    private boolean redundancyScanned = false;

    /**
     * apkFilesScanned, remainScanned, adScanned and allGarbageScanned mark messages 104, 107, 108
     * and 109; all four must be set before onScanAllComplete fires. All eight flags are reset
     * together in startRealScan.
     */
    private boolean apkFilesScanned = false;

    private boolean systemCacheScanned = false;

    private boolean garbageScanned = false;

    private boolean remainScanned = false;

    private boolean adScanned = false;

    private boolean allGarbageScanned = false;

    /**
     * True while startRealScan is launching the scanners. A call that finds it set first reports
     * an empty onScanAllComplete. It is cleared as soon as the launches return, which is before
     * the scanners report.
     */
    private boolean scanningCache = false;

    /**
     * Guards scanLargeFiles against a second query while one runs; the second call returns the
     * current largeFiles instead of waiting.
     */
    private boolean largeFilesLoading = false;

    /**
     * Set by registerScanCallback. It receives progress and per-scan results; while it is null,
     * neither the merged cache bean nor the final list is produced.
     */
    private ICacheScanCallback scanCallback;

    /**
     * First mounted volume, or null when none is mounted; its path is the root of the
     * redundant-file scan.
     */
    private SDVolume sdVolume;

    /**
     * Bound to the looper of the HandlerThread made by startRealScan; sendScanMessage needs it, so
     * results can only be posted after a full scan has started.
     */
    private Handler handler;

    /**
     * Singletons fetched in init, together with the three below.
     */
    private CleanTask memoryCleaner;

    private com.vallaria.mhdd.cache.CacheService appCacheCleaner;

    private CacheScanner androidDataScanner;

    private com.vallaria.mhdd.databaseclean.CacheScanner ruleDatabaseScanner;

    private Context context;

    /**
     * Supplies the APK list and the install state of each APK for both APK scans.
     */
    private ApkInfoCache packageInfoHelper;

    /**
     * Turns raw paths into CacheGbBeans of parent type 2, with subtype 1006 to 1009 for cacheType
     * 0 to 3; other values leave the subtype unset. It then fills the group with the list, its
     * size and the type. Null paths are skipped. The count comes from targetList.size(), so it
     * would include beans already in the list; every caller passes an empty one.
     */
    private void fillCacheGroup(List<CacheGbBean> targetList, CacheCategory group, ArrayList<String> paths, int cacheType,
                                boolean filterEmptyDir) {
        // A null path list leaves the group untouched.
        if (paths == null) return;

        long totalSize = 0L;
        for (int i = 0; i < paths.size(); i++) {
            CacheGbBean bean = new CacheGbBean();

            if (paths.get(i) != null) {
                File file = new File(paths.get(i));

                // With filterEmptyDir, only existing directories whose listing is non-null and
                // empty are kept. A missing path, a plain file, an unlistable directory or one
                // with any entry is skipped. Example: a directory holding one file lists length 1
                // and is dropped.
                if (filterEmptyDir) {
                    if (!file.exists() || !file.isDirectory()) continue;
                    String[] childFiles = file.list();
                    if (childFiles == null || childFiles.length != 0) continue;
                }

                bean.setGarbagePath(file.getAbsolutePath());
                bean.setSignalSize(CacheScanUtils.getFileSize(file));
                bean.setParentType(2);

                if (cacheType == 0) {
                    bean.setSubType(1006);
                } else if (cacheType == 1) {
                    bean.setSubType(1007);
                } else if (cacheType == 2) {
                    bean.setSubType(1008);
                } else if (cacheType == 3) {
                    bean.setSubType(1009);
                }

                // A bean is listed even when its file is gone, but only an existing file adds to
                // the total, so the total can be smaller than the sum of the listed sizes.
                if (file.exists()) {
                    totalSize += bean.getSignalSize();
                }
                targetList.add(bean);
            }
        }
        group.setCount(targetList.size());
        group.setTotalSize(totalSize);
        group.setType(cacheType);
        group.setGroups(targetList);
    }

    /**
     * Adds a final-set result to cacheResults and reports the list once messages 104, 107, 108 and
     * 109 have all arrived. The first non-null object is added whatever its class; later ones are
     * merged only if they are AllCacheBeans. Runs on the handler thread, which keeps cacheResults
     * confined to one thread during reporting.
     */
    private void notifyIfAllScanned(Object obj, boolean shouldCombine) {
        if (shouldCombine) {
            if (cacheResults.size() == 0 && obj != null) {
                cacheResults.add(obj);
            } else {
                if (obj != null && obj instanceof AllCacheBean) {
                    combineSameType(obj, cacheResults);
                }
            }
        }
        // Each message re-checks the flags. The callback fires on the message that sets the last
        // of the four, and it receives cacheResults itself rather than a copy.
        if (apkFilesScanned && remainScanned && adScanned && allGarbageScanned && scanCallback != null) {
            scanCallback.onScanAllComplete(cacheResults);
        }
    }

    /**
     * Collects the four cache-garbage results into combinedResults the same way notifyIfAllScanned
     * does. Once messages 102, 103, 105 and 106 have all arrived, it builds the merged cache bean,
     * posts it as message 109 and passes it to onScanCacheComplete.
     */
    private void combineCacheGarbage(Object obj) {
        Logger.i("FileDataHelper", "combineCacheGarbage");
        if (combinedResults.size() == 0 && obj != null) {
            combinedResults.add(obj);
        } else {
            if (obj != null && obj instanceof AllCacheBean) {
                combineSameType(obj, combinedResults);
            }
        }
        Logger.i("FileDataHelper", "combineCacheGarbage flag:" + apkCacheScanned + " , " + systemCacheScanned + " , " + garbageScanned + " , " + redundancyScanned + " , " + scanCallback);
        if (apkCacheScanned && systemCacheScanned && garbageScanned && redundancyScanned && scanCallback != null) {
            AllCacheBean result;
            // Only the first entry is regrouped: its header fields are copied into a fresh bean,
            // and its garbage list is folded by package through mergeGarbageByPackage. Entries of
            // other types that combineSameType kept separate are not part of the result.
            if (combinedResults.size() > 0 && combinedResults.get(0) != null && combinedResults.get(0) instanceof AllCacheBean) {
                Logger.print("FileDataHelper", "current thread name : " + Thread.currentThread().getName());
                AllCacheBean target = new AllCacheBean();
                AllCacheBean source = (AllCacheBean) combinedResults.get(0);

                target.setGarbageType(source.getGarbageType());
                target.setType(source.getType());
                target.setChecked(source.isChecked());
                target.setCollapsed(source.isCollapsed());
                target.setGarbageSize(source.getGarbageSize());

                // The source beans themselves are renamed and moved into the target's list, not
                // copied, so combinedResults and the posted bean share them.
                Iterator it = source.getmGarbageList().iterator();
                while (it.hasNext()) {
                    CacheGbBean bean = (CacheGbBean) it.next();
                    if (bean == null) continue;
                    mergeGarbageByPackage(bean, target.getmGarbageList());
                }
                // Posting 109 to the same handler queues it after the current message, so
                // allGarbageScanned is set, and the bean enters cacheResults, only after this call
                // returns.
                sendScanMessage(target, 109);
                result = target;
            } else {
                sendScanMessage(new AllCacheBean(), 109);
                result = (AllCacheBean) obj;
            }
            scanCallback.onScanCacheComplete(result);
        }
    }

    /**
     * Folds one garbage bean into targetList, keyed by package name compared ignoring case. The
     * four redundant-file subtypes share one key, and an empty or unknown package uses another.
     * The bean's path and detail type become a CachePackageBean. A matching entry gains the bean's
     * size and that package bean; otherwise the bean itself takes the package bean and is
     * appended. Example: sizes 10 and 5 under one package give a single entry of 15 holding two
     * package beans.
     */
    private void mergeGarbageByPackage(CacheGbBean garbage, ArrayList<CacheGbBean> targetList) {
        String pkgName = garbage.getPkgName();
        int subType = garbage.getSubType();
        long signalSize = garbage.getSignalSize();

        if (isRedundancySubType(subType)) {
            pkgName = "com.redundancy";
        } else if (TextUtils.isEmpty(pkgName) || "unknown".equals(pkgName)) {
            pkgName = "others";
        }
        // The key is written back into the incoming bean, so the source list also sees the new
        // name.
        garbage.setPkgName(pkgName);

        CachePackageBean packageBean = new CachePackageBean();
        packageBean.setPackageFilePath(garbage.getGarbagePath());
        packageBean.setPackageType(garbage.getDetailType());

        boolean isNewPackage = true;
        Iterator it = targetList.iterator();
        while (it.hasNext()) {
            CacheGbBean existing = (CacheGbBean) it.next();
            if (pkgName.equalsIgnoreCase(existing.getPkgName())) {
                isNewPackage = false;
                existing.setSignalSize(signalSize + existing.getSignalSize());
                existing.getmPackageBean().add(packageBean);
                break;
            }
        }

        // An empty list leaves isNewPackage true, so the bean becomes the first entry.
        if (targetList.size() == 0 || isNewPackage) {
            garbage.getmPackageBean().add(packageBean);
            targetList.add(garbage);
        }
    }

    /**
     * Merges an AllCacheBean into targetList by its type. The first entry of the same type gains
     * its size and has its garbage list appended; otherwise the bean itself is appended. Every
     * element of targetList is cast to AllCacheBean. Example: an entry of type 2 with size 100
     * plus an incoming type-2 bean of size 40 leaves one entry of size 140 holding both sets of
     * beans.
     */
    private void combineSameType(Object obj, List<Object> targetList) {
        AllCacheBean source = (AllCacheBean) obj;
        int garbageType = source.getType();
        long garbageSize = source.getGarbageSize();

        Logger.i("FileDataHelper", "combineSameType type:" + garbageType + " , " + garbageSize);

        ArrayList<CacheGbBean> garbageList = source.getmGarbageList();
        boolean isNew = true;
        Iterator it = targetList.iterator();
        while (it.hasNext()) {
            AllCacheBean existing = (AllCacheBean) it.next();
            if (garbageType == existing.getType()) {
                isNew = false;
                existing.setGarbageSize(garbageSize + existing.getGarbageSize());
                // The existing entry's list is extended in place; the incoming bean is not kept,
                // but its garbage beans now live in the merged entry.
                existing.getmGarbageList().addAll(garbageList);
                break;
            }
        }

        if (isNew) {
            targetList.add(obj);
        }
    }

    /**
     * Builds an instance and runs init on it before returning it as the service.
     */
    public static CacheService create(Context context) {
        return new FileDataHelper().init(context);
    }

    /**
     * Loads every known APK, asks for the install state of each path and splits them. States 0 and
     * 3 form the group of type 0; every other state forms the group of type 2. The type-2 group
     * comes first, and a group with no APKs is left out, so the result has zero to two entries.
     * Runs on the calling thread.
     */
    private List<CacheGroup> getCleanApkSync(ICachePathCallback pathCallback) {
        List<ApkInfoDec> allApkList = new ArrayList<>();
        packageInfoHelper.loadAllApkInfo();
        allApkList.addAll(packageInfoHelper.getApkInfoList());

        List<CacheGroup> resultList = new ArrayList<>();
        CacheGroup normalGroup = new CacheGroup();
        CacheGroup abnormalGroup = new CacheGroup();
        List<ApkInfoDec> normalApks = new ArrayList<>();
        List<ApkInfoDec> abnormalApks = new ArrayList<>();
        long normalSize = 0L;
        long abnormalSize = 0L;

        for (ApkInfoDec apk : allApkList) {
            apk.setmApkState(packageInfoHelper.getInstallState(apk.getmApk_path()));
            if (apk.getmApkState() == 0 || apk.getmApkState() == 3) {
                normalApks.add(apk);
                normalSize += apk.getSize();
            } else {
                abnormalApks.add(apk);
                abnormalSize += apk.getSize();
            }
        }

        if (abnormalApks.size() > 0) {
            abnormalGroup.setTotalSize(abnormalSize);
            abnormalGroup.setCount(abnormalApks.size());
            abnormalGroup.setApkList(abnormalApks);
            abnormalGroup.setType(2);
            resultList.add(abnormalGroup);
        }
        if (normalApks.size() > 0) {
            normalGroup.setTotalSize(normalSize);
            normalGroup.setCount(normalApks.size());
            normalGroup.setApkList(normalApks);
            normalGroup.setType(0);
            resultList.add(normalGroup);
        }

        Logger.i("FileDataHelper", "getCleanApkSync:" + resultList);
        return resultList;
    }

    /**
     * Same split as getCleanApkSync, but each APK becomes a CacheGbBean of parent type 5 carrying
     * its path, size, package, name and icon. Its subtype is 1011 for install states 0 and 3 and
     * 1010 otherwise. Example: APKs of 4 and 6 bytes in state 0 and one of 3 bytes in state 1 give
     * a type-2 group of size 3 followed by a type-0 group of size 10.
     */
    private List<CacheGroup> collectApkGarbage(ICacheScanCallback scanCallback) {
        List<ApkInfoDec> allApkList = new ArrayList<>();
        packageInfoHelper.loadAllApkInfo();
        allApkList.addAll(packageInfoHelper.getApkInfoList());

        List<CacheGroup> resultList = new ArrayList<>();
        CacheGroup normalGroup = new CacheGroup();
        CacheGroup abnormalGroup = new CacheGroup();
        List<CacheGbBean> normalBeans = new ArrayList<>();
        List<CacheGbBean> abnormalBeans = new ArrayList<>();
        long normalSize = 0L;
        long abnormalSize = 0L;

        for (ApkInfoDec apk : allApkList) {
            apk.setmApkState(packageInfoHelper.getInstallState(apk.getmApk_path()));
            if (apk.getmApkState() == 0 || apk.getmApkState() == 3) {
                CacheGbBean bean = new CacheGbBean();
                bean.setGarbagePath(apk.getmApk_path());
                bean.setSignalSize(apk.getSize());
                bean.setPkgName(apk.getmApk_packageName());
                bean.setApkName(apk.getmApk_Name());
                bean.setSubType(1011);
                bean.setParentType(5);
                bean.setApkDrawable(apk.getmApk_Drawable());
                normalBeans.add(bean);
                normalSize += apk.getSize();
            } else {
                CacheGbBean bean = new CacheGbBean();
                bean.setGarbagePath(apk.getmApk_path());
                bean.setSignalSize(apk.getSize());
                bean.setSubType(1010);
                bean.setParentType(5);
                bean.setPkgName(apk.getmApk_packageName());
                bean.setApkName(apk.getmApk_Name());
                bean.setApkDrawable(apk.getmApk_Drawable());
                abnormalBeans.add(bean);
                abnormalSize += apk.getSize();
            }
        }

        if (abnormalBeans.size() > 0) {
            abnormalGroup.setTotalSize(abnormalSize);
            abnormalGroup.setCount(abnormalBeans.size());
            abnormalGroup.setGroups(abnormalBeans);
            abnormalGroup.setType(2);
            resultList.add(abnormalGroup);
        }
        if (normalBeans.size() > 0) {
            normalGroup.setTotalSize(normalSize);
            normalGroup.setCount(normalBeans.size());
            normalGroup.setGroups(normalBeans);
            normalGroup.setType(0);
            resultList.add(normalGroup);
        }

        Logger.i("FileDataHelper", "getCleanApkSync:" + resultList);
        return resultList;
    }

    /**
     * Scans the first volume with RedundantFileScanner and builds up to four categories in fixed
     * order: getTmpFiles as type 0, getEmptyDirs as 1, getLogFiles as 2 and getZeroSizeFiles as 3.
     * Empty categories are skipped, and each kept one reports its total through onScanProgress
     * when a callback is given.
     */
    private List<CacheCategory> getRedundancyFilesSync(ICacheScanCallback scanCallback) {
        List<CacheCategory> resultList = new ArrayList<>();

        // Any exception, including the one a null sdVolume raises, ends the scan and returns the
        // categories built so far.
        try {
            RedundantFileScanner scanner = new RedundantFileScanner();
            scanner.scan(sdVolume.getPath());

            ArrayList<String> categoryPaths = scanner.getTmpFiles();
            if (categoryPaths.size() > 0) {
                List<CacheGbBean> beans = new ArrayList<>();
                CacheCategory category = new CacheCategory();
                fillCacheGroup(beans, category, categoryPaths, 0, false);
                resultList.add(category);
                if (scanCallback != null) {
                    scanCallback.onScanProgress(category.getTotalSize());
                }
            }

            categoryPaths = scanner.getEmptyDirs();
            if (categoryPaths.size() > 0) {
                List<CacheGbBean> beans = new ArrayList<>();
                CacheCategory category = new CacheCategory();
                // Only this category filters, keeping just directories that are still empty at the
                // time of the check.
                fillCacheGroup(beans, category, categoryPaths, 1, true);
                resultList.add(category);
                if (scanCallback != null) {
                    scanCallback.onScanProgress(category.getTotalSize());
                }
            }

            categoryPaths = scanner.getLogFiles();
            if (categoryPaths.size() > 0) {
                List<CacheGbBean> beans = new ArrayList<>();
                CacheCategory category = new CacheCategory();
                fillCacheGroup(beans, category, categoryPaths, 2, false);
                resultList.add(category);
                if (scanCallback != null) {
                    scanCallback.onScanProgress(category.getTotalSize());
                }
            }

            categoryPaths = scanner.getZeroSizeFiles();
            if (categoryPaths.size() > 0) {
                List<CacheGbBean> beans = new ArrayList<>();
                CacheCategory category = new CacheCategory();
                fillCacheGroup(beans, category, categoryPaths, 3, false);
                resultList.add(category);
                if (scanCallback != null) {
                    scanCallback.onScanProgress(category.getTotalSize());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.i("FileDataHelper", "getRedundancyFilesSync:" + resultList);
        return resultList;
    }

    /**
     * True for the four subtypes fillCacheGroup assigns; mergeGarbageByPackage files all of them
     * under one key.
     */
    private boolean isRedundancySubType(int subType) {
        return subType == 1006 || subType == 1007 || subType == 1008 || subType == 1009;
    }

    /**
     * Queries the external media store for files of at least 10 MB (1024 * 1024 * 10 = 10485760
     * bytes). The query uses the largest first, at most 400 rows, appended to the sort order. Only
     * rows whose path exists outside /data/ are kept. If the directory does not exist, nothing is
     * queried; otherwise only the rows under rootPath are.
     */
    private void lookForExternalFiles(Context context, List<FileInfo> fileList, String rootPath, File dir, CacheScanListener scanListener) {
        if (!dir.exists()) return;

        Cursor cursor = null;
        try {
            Uri contentUri = MediaStore.Files.getContentUri("external");
            // The placeholder gets rootPath plus "/%", a LIKE prefix match; for
            // /storage/emulated/0 it matches /storage/emulated/0/a.mp4 and any deeper path.
            cursor = context.getContentResolver().query(contentUri,
                    new String[]{"_size", "_data", "title", "date_modified", "mime_type"},
                    "_size>= " + (1024 * 1024 * 10) + " and _data like ?",
                    new String[]{rootPath + "/%"},
                    "_size DESC  limit 400");

            // A null cursor or a missing column throws here; the catch only logs, so rows already
            // added stay in fileList.
            while (cursor.moveToNext()) {
                FileInfo info = new FileInfo();
                info.setmRoot(rootPath);
                info.setmName(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                info.setmSizeNum(cursor.getLong(cursor.getColumnIndexOrThrow("_size")));
                info.setmPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                info.setModifyTime(cursor.getLong(cursor.getColumnIndexOrThrow("date_modified")));

                if (!TextUtils.isEmpty(info.getmPath()) && !info.getmPath().startsWith("/data/")) {
                    File file = new File(info.getmPath());
                    if (file.exists()) {
                        fileList.add(info);
                    }
                }
            }
        } catch (Exception e) {
            Logger.print("FileDataHelper", "lookForExternalFiles error is " + e.getMessage());
        } finally {
            // Closed in finally so the cursor is released on both the normal and the failing path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Starts one full scan. It resets the shared results and flags, creates the handler thread
     * that serializes all results, then launches six asynchronous scans. appCacheCleaner posts
     * 102, redundant files 103, APK files 104, androidDataScanner 105, the rule-database cache and
     * residue scan 106 and 107, and the advertising scan 108.
     */
    @SuppressLint("CheckResult")
    private void startRealScan() {
        HandlerThread scanThread = new HandlerThread("HandlerThread_realScan");
        scanThread.start();
        // Every flag must start false, or a flag left over from an earlier scan would end the wait
        // early.
        cacheResults.clear();
        combinedResults.clear();
        apkCacheScanned = redundancyScanned = apkFilesScanned = systemCacheScanned = false;
        garbageScanned = remainScanned = adScanned = allGarbageScanned = false;

        // Each scan posts its result here; the flags record which scans have finished
        handler = new Handler(scanThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes 102, 103, 105 and 106 feed the cache-garbage merge; 104, 107, 108 and the
                // internally posted 109 feed the final list.
                switch (msg.what) {
                    case 109:
                        allGarbageScanned = true;
                        notifyIfAllScanned(msg.obj, true);
                        break;
                    case 108:
                        // The ad result goes to the callback on the handler thread before it is
                        // merged.
                        if (scanCallback != null) {
                            scanCallback.onScanADComplete((AllCacheBean) msg.obj);
                        }
                        adScanned = true;
                        notifyIfAllScanned(msg.obj, true);
                        break;
                    case 103:
                        redundancyScanned = true;
                        combineCacheGarbage(msg.obj);
                        break;
                    case 104:
                        apkFilesScanned = true;
                        notifyIfAllScanned(msg.obj, true);
                        break;
                    case 105:
                        systemCacheScanned = true;
                        combineCacheGarbage(msg.obj);
                        break;
                    case 106:
                        garbageScanned = true;
                        combineCacheGarbage(msg.obj);
                        break;
                    case 107:
                        remainScanned = true;
                        notifyIfAllScanned(msg.obj, true);
                        break;
                    case 102:
                        apkCacheScanned = true;
                        combineCacheGarbage(msg.obj);
                        break;
                    default:
                        break;
                }
            }
        };

        Logger.i("FileDataHelper", "getCacheFile call isScanningCache:" + scanningCache);

        // A scan already flagged as launching makes the callback receive an empty final list at
        // once; the new scan still goes ahead and reports later.
        if (scanningCache && scanCallback != null) {
            scanCallback.onScanAllComplete(new ArrayList<>());
        }
        scanningCache = true;

        // Scanner callbacks may run on other threads; sendScanMessage moves each result onto the
        // handler thread.
        appCacheCleaner.scanCache(new ScanResultCallback() {
            @Override
            public void onScanCompleted(AllCacheBean result) {
                sendScanMessage(result, 102);
            }
        }, scanCallback);

        androidDataScanner.scanAllCache(new AllCacheCallback() {
            @Override
            public void onResult(AllCacheBean result) {
                sendScanMessage(result, 105);
            }
        }, scanCallback);

        // Residue of uninstalled apps is reported as message 107. Cache of installed apps is sent
        // as 106 and so counts as the rule-database step of the cache-garbage set.
        ruleDatabaseScanner.scanCacheAndResidue(new com.vallaria.mhdd.databaseclean.CacheResidueScanListener() {
            @Override
            public void onResidueScanned(AllCacheBean cacheBean) {
                if (scanCallback != null) {
                    scanCallback.onScanRemainComplete(cacheBean);
                }
                sendScanMessage(cacheBean, 107);
            }

            @Override
            public void onCacheScanned(AllCacheBean cacheBean) {
                sendScanMessage(cacheBean, 106);
            }
        }, scanCallback);

        ruleDatabaseScanner.scanAdGarbage(new com.vallaria.mhdd.databaseclean.AllCacheScanListener() {
            @Override
            public void onScanFinished(AllCacheBean cacheBean) {
                sendScanMessage(cacheBean, 108);
            }
        }, scanCallback);

        // The Single works on the io scheduler and delivers on the main thread, so the result
        // passes from the main thread to the handler thread. A failure is only logged, so no 103
        // arrives and the cache-garbage merge does not complete for this scan.
        getRedundancyFilesNew(scanCallback).subscribe(new io.reactivex.functions.Consumer<AllCacheBean>() {
            @Override
            public void accept(AllCacheBean result) throws Exception {
                sendScanMessage(result, 103);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.print("scan redundancy files", throwable.getMessage());
            }
        });

        // onScanApkFileComplete runs on the main thread before the 104 message is queued.
        getCleanApkNew(scanCallback).subscribe(new io.reactivex.functions.Consumer<AllCacheBean>() {
            @Override
            public void accept(AllCacheBean result) throws Exception {
                if (scanCallback != null) {
                    scanCallback.onScanApkFileComplete(result);
                }
                sendScanMessage(result, 104);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.print("scan redundancy files", throwable.getMessage());
            }
        });

        Logger.i("FileDataHelper", "getCacheFile call end:");
        scanningCache = false;
    }

    /**
     * Wraps a result in a Message with the given code and queues it on the handler; startRealScan
     * creates the handler before launching any scan.
     */
    private void sendScanMessage(AllCacheBean data, int flag) {
        Message msg = handler.obtainMessage();
        msg.obj = data;
        msg.what = flag;
        handler.sendMessage(msg);
    }

    @Override
    public void cleanCacheType(int type) {

    }

    /**
     * Computed lazily on the io scheduler each time the Single is subscribed and delivered on the
     * Android main thread; every Single in this class follows this pattern except loadFileBeans.
     */
    @Override
    public Single<List<CacheGroup>> loadApkGroups(ICachePathCallback pathCallback) {
        return Single.fromCallable(new Callable<List<CacheGroup>>() {
            @Override
            public List<CacheGroup> call() throws Exception {
                return getCleanApkSync(pathCallback);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<FileInfo>> loadFilesByType(int fileType) {
        return Single.fromCallable(new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                return FileManager.getInstance().getFileList(fileType);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<ImageDirectory>> loadImageDirectories() {
        return Single.fromCallable(new Callable<List<ImageDirectory>>() {
            @Override
            public List<ImageDirectory> call() throws Exception {
                return FileManager.getInstance().getImageDirectories();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Queries each storage path in order for files of 10 MB or more and stores them in largeFiles.
     * While another call is loading, this one returns the current largeFiles at once, which may be
     * the previous result or an empty list.
     */
    @Override
    public Single<List<FileInfo>> scanLargeFiles(Context context, CacheScanListener scanListener) {
        return Single.fromCallable(new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                Logger.i("FileDataHelper", "getLargeFiles call");
                if (!largeFilesLoading) {
                    largeFilesLoading = true;
                    List<FileInfo> fileList = new ArrayList<>();
                    for (String path : storagePaths) {
                        File dir = new File(path);
                        lookForExternalFiles(context, fileList, path, dir, scanListener);
                    }
                    Logger.i("FileDataHelper", "getLargeFiles call sortFileList:" + fileList.size());
                    largeFiles.clear();
                    largeFiles.addAll(fileList);
                    largeFilesLoading = false;
                }
                return largeFiles;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Stores the callback and starts a full scan on the shared pool, so each registration starts a
     * new scan. The handler code of any scan still reporting reads this field, so it then uses the
     * new callback too.
     */
    @Override
    public void registerScanCallback(ICacheScanCallback scanCallback) {
        this.scanCallback = scanCallback;
        ThreadPoolManager.getSharedPool().execute("getCacheFile_threadPool", new Runnable() {
            @Override
            @SuppressLint("CheckResult")
            public void run() {
                startRealScan();
            }
        });
    }

    @Override
    public Single<List<FileInfo>> loadFilesInDirectory(String dirName) {
        return Single.fromCallable(new Callable<List<FileInfo>>() {
            @Override
            public List<FileInfo> call() throws Exception {
                return FileManager.getInstance().getImageList(dirName);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns whatever memoryCleaner.cleanAll reports, computed on the io scheduler.
     */
    @Override
    public Single<Long> cleanMemory() {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return memoryCleaner.cleanAll();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Cleans in three steps and sums what each returns. Memory is cleaned unless the list contains
     * Constants.MEMORY_CLEAN_ACTION. Then come the app caches that CacheManager selects from the
     * list, and the files it maps from the list. A null list counts as empty.
     */
    @Override
    public Single<Long> cleanPaths(List<String> paths, long cacheSize) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                List<String> pathList = new ArrayList<>();
                if (paths != null) {
                    pathList = paths;
                }
                long totalClean = 0L;
                if (!pathList.contains(Constants.MEMORY_CLEAN_ACTION)) {
                    totalClean += memoryCleaner.cleanAll();
                }
                totalClean += appCacheCleaner.cleanCache(CacheManager.getInstance().getCleanCaches(pathList));

                ArrayList<String> deletePaths = CacheManager.getInstance().getFileCaches(pathList);
                totalClean += fileDeleter.deleteFiles(deletePaths);

                Logger.print("FileDataHelper", "clean garbage size : " + totalClean + ", cacheSize = " + cacheSize);
                AppPrefs prefs = AppPrefs.getInstance();
                // A positive cacheSize is recorded instead of the measured total. Example: steps
                // freeing 50, 30 and 20 with cacheSize 0 record 100; with cacheSize 500 they
                // record 500, while 100 is still returned.
                if (cacheSize > 0L) {
                    prefs.accumulateLastCleanSpace(cacheSize);
                } else {
                    prefs.accumulateLastCleanSpace(totalClean);
                }
                return totalClean;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
	
	/**
	 * Runs the redundant-file scan with no callback, so no progress is reported.
	 */
	@Override
    public Single<List<CacheCategory>> loadCacheCategories() {
        return Single.fromCallable(new Callable<List<CacheCategory>>() {
            @Override
            public List<CacheCategory> call() throws Exception {
                return getRedundancyFilesSync(null);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
	
	/**
	 * Flattens the redundant-file categories into one AllCacheBean of type 2, summing the category
	 * totals. Example: a type-0 category of three beans totalling 300 and a type-2 one of two
	 * beans totalling 50 give five beans and size 350.
	 */
	public Single<AllCacheBean> getRedundancyFilesNew(ICacheScanCallback callback) {
        return Single.fromCallable(new Callable<AllCacheBean>() {
            @Override
            public AllCacheBean call() throws Exception {
                Logger.i("FileDataHelper", "getRedundancyFilesNew");
                AllCacheBean result = new AllCacheBean();
                List<CacheCategory> groupList = getRedundancyFilesSync(callback);
                Iterator it;
                if (groupList == null) {
                    return result;
                }
                Logger.i("FileDataHelper", "getRedundancyFilesNew tmp:" + groupList.size());
                ArrayList<CacheGbBean> garbageList = new ArrayList<>();
                it = groupList.iterator();
                long totalSize = 0L;
                while (it.hasNext()) {
                    CacheCategory group = (CacheCategory) it.next();
                    if (group.getGroups() != null) {
                        garbageList.addAll(group.getGroups());
                        totalSize += group.getTotalSize();
                    }
                }
                result.setmGarbageList(garbageList);
                result.setGarbageType("缓存垃圾");
                result.setType(2);
                result.setGarbageSize(totalSize);
                return result;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
	
	/**
	 * Flattens the APK groups into one AllCacheBean of type 5; its list holds the type-2 group's
	 * beans ahead of the type-0 group's.
	 */
	public Single<AllCacheBean> getCleanApkNew(ICacheScanCallback callback) {
        return Single.fromCallable(new Callable<AllCacheBean>() {
            @Override
            public AllCacheBean call() throws Exception {
                AllCacheBean result = new AllCacheBean();
                List<CacheGroup> groupList = collectApkGarbage(callback);
                Logger.i("FileDataHelper", "getCleanApkNew");
                Iterator it;
                if (groupList == null) {
                    return result;
                }
                Logger.i("FileDataHelper", "getCleanApkNew tmp:" + groupList.size());
                ArrayList<CacheGbBean> garbageList = new ArrayList<>();
                it = groupList.iterator();
                long totalSize = 0L;
                while (it.hasNext()) {
                    CacheGroup group = (CacheGroup) it.next();
                    if (group.getGroups() != null) {
                        garbageList.addAll(group.getGroups());
                        totalSize += group.getTotalSize();
                    }
                }
                result.setmGarbageList(garbageList);
                result.setGarbageType("安装包");
                result.setType(5);
                result.setGarbageSize(totalSize);
                return result;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Fills every collaborator from the context and returns this for chaining. The first mounted
     * volume becomes sdVolume, or null when none is mounted. The memory, app-cache and
     * Android-data cleaners are initialized with the context here.
     */
    public FileDataHelper init(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<SDVolume> volumes = VolumeManager.getInstance(context, false).getMountedVolumes(false);
        sdVolume = volumes.size() > 0 ? volumes.get(0) : null;
        memoryCleaner = MemoryCleaner.getInstance();
        memoryCleaner.init(context);
        appCacheCleaner = CacheCleaner.getInstance();
        appCacheCleaner.init(context);
        androidDataScanner = AndroidDataCleaner.getInstance();
        androidDataScanner.init(context);
        ruleDatabaseScanner = DatabaseCleanManager.getInstance();
        packageInfoHelper = ApkInfoCache.getInstance(context);
        // deleteTask is still null at this point, and that null is what the deleter
        // receives.
        fileDeleter = new FileDeleter(contentResolver, deleteTask);
        storagePaths = VolumeManager.getInstance(context, false).getVolumePaths(true);
        return this;
    }

    /**
     * Completes at once with a new empty list, without switching threads.
     */
    @Override
    public Single<List<FileBean>> loadFileBeans() {
        return Single.just(new ArrayList<FileBean>());
    }

    /**
     * Deletes the given paths on the io scheduler and adds the freed amount to the stored clean
     * total only when it is positive.
     */
    @Override
    public Single<Long> cleanFiles(int fileType, List<String> paths) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                long cleaned = fileDeleter.deleteFiles(paths);
                if (cleaned > 0) {
                    AppPrefs.getInstance().accumulateLastCleanSpace(cleaned);
                }
                Logger.i("FileDataHelper", "cleanFile:" + cleaned);
                return cleaned;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Returns the rule-database short-video result as it comes, computed on the io scheduler.
     */
    @Override
    public Single<AllCacheBean> loadShortVideoGarbage() {
        return Single.fromCallable(new Callable<AllCacheBean>() {
            @Override
            public AllCacheBean call() throws Exception {
                return ruleDatabaseScanner.scanShortVideo();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
