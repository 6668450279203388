/*
 * Runs the cleaner's scans and cleanups over a CacheService and related helpers, stores each
 * result as a CleanEvent of a numeric type in the repository, and reports progress to the attached
 * CleanerView. start opens a three-count latch, writes the accelerate events, then starts the
 * large-file, cache and app-junk scans; each of those three counts down in its success path, and
 * onTaskFinished tells the view when all are done. Cleanups query the stored event of their type,
 * adjust it by what was freed and write it back before telling the view.
 */
package com.vallaria.mhdd.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.FileBean;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.bean.ICachePathCallback;
import com.vallaria.mhdd.bean.ICacheScanCallback;
import com.vallaria.mhdd.cache.CacheCategory;
import com.vallaria.mhdd.cache.CacheGroup;
import com.vallaria.mhdd.cache.CacheManager;
import com.vallaria.mhdd.cache2.CleanSelection;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.filedata.CacheDataHolder;
import com.vallaria.mhdd.filedata.CacheRepository;
import com.vallaria.mhdd.filedata.CacheScanListener;
import com.vallaria.mhdd.filedata.CacheService;
import com.vallaria.mhdd.filedata.FileScanner;
import com.vallaria.mhdd.filedata.WeChatJunkRules;
import com.vallaria.mhdd.scan.CleanEvent;
import com.vallaria.mhdd.scan.ScanTask;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.FileSizeUtils;
import com.vallaria.mhdd.util.Logger;

import org.reactivestreams.Subscription;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import appinfo.helper.MediaScannerHelper;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Consumer;

public class CleanerServicePresenter implements CleanerContract {
    private final Context context;
    /**
     * Holds the latest lists from the large-file, apk, redundancy and short-video scans.
     */
    private final CacheDataHolder cacheStore;
    private CleanerView view;
    /**
     * Service behind most scans and all three cleanups; scanCache registers its callback here
     * instead of subscribing.
     */
    private final CacheService scanner;
    /**
     * Stores the CleanEvent records that scans write and cleanups read, adjust and replace.
     */
    private final CacheRepository eventRepo;
    private final FileScanner appJunkScanner;
    /**
     * Supplies app names and loads package data for the app-junk scan.
     */
    private final MediaScannerHelper packageHelper;
    /**
     * Non-null only while a start round is open; onTaskFinished clears it at zero, and scanCache
     * checks it to decide whether it belongs to a round.
     */
    private CountDownLatch scanLatch;


    /**
     * Cache share from the latest full cache scan; it is only logged when a round ends.
     */
    private long cacheSize = 0;
    private int scanCount = 0;

    public CleanerServicePresenter(Context context, CacheDataHolder cacheStore, CacheService service, CacheRepository eventRepository,
                                   FileScanner appJunkScanner,MediaScannerHelper packageHelper) {
        this.context = context;
        this.cacheStore = cacheStore;
        this.scanner = service;
        this.eventRepo = eventRepository;
        this.appJunkScanner = appJunkScanner;
        this.packageHelper = packageHelper;
    }

    /**
     * Subtracts a cleanup from the stored event of this type: file count minus size, total length
     * minus the freed bytes floored at zero, then the display text is reformatted. Example: a
     * stored 500 bytes and 8 files, after freeing 200 bytes from 3 paths, becomes 300 bytes and 5
     * files; freeing 600 would give 0 bytes. The view hears onCleanComplete after a successful
     * replace, at once when no event is stored, and also when the query fails; a failed replace is
     * only logged.
     */
    @SuppressLint("CheckResult")
    private void updateCleanEvent(final int type, final Long length, final int size ) {
        eventRepo.queryCacheItems(type).subscribe(new Consumer<CleanEvent>() {
            @Override
            public void accept(CleanEvent event) throws Exception {
                if (event != null) {
                    int itemCount = event.getFileCount();
                    event.setFileCount(itemCount - size);
                    long allLength = event.getTotalLength();
                    allLength = allLength - length;
                    if (allLength < 0) {
                        allLength = 0;
                    }
                    event.setTotalLength(allLength);
                    event.setData(FileSizeUtils.formatBytesWithUnit(event.getTotalLength()));
                    // Type 11 is the app-junk event written for the fixed package by
                    // scanWechatJunks; cleaning it raises the shared cancelled flag, which
                    // scanWechatJunks lowers again when it starts.
                    if (event.getType() == 11) {
                        CleanSelection.getInstance().cancelled = true;
                    }
                    eventRepo.replaceCacheItem(event).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            view.onCleanComplete("complete", length, null);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logger.error("CleanerServicePresenter","saveEvent " + throwable.getMessage());
                        }
                    });
                }else{
                    view.onCleanComplete("complete", length, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onCleanComplete("complete", length, null);
                Logger.error("CleanerServicePresenter","updateCleanEvent " + throwable.getMessage());

            }
        });
    }

    /**
     * Unlike the file cleanups, this stores the freed bytes as the new total instead of
     * subtracting them, keeps the file count as it is, and tells the view the formatted freed
     * size. If no event of this type is stored, nothing is written and the view is not called.
     */
    @SuppressLint("CheckResult")
    private void updateCleanMemoryEvent(final int type, final Long length) {
        eventRepo.queryCacheItems(type).subscribe(new Consumer<CleanEvent>() {
            @Override
            public void accept(CleanEvent event) throws Exception {
                if (event != null) {
                    int itemCount = event.getFileCount();
                    event.setFileCount(itemCount);
                    long allLength = length ;
                    // The floor turns a negative freed amount into zero.
                    if (allLength < 0) {
                        allLength = 0;
                    }
                    event.setTotalLength(allLength);
                    event.setData(FileSizeUtils.formatBytesWithUnit(event.getTotalLength()));
                    // allLength is reassigned above, so a final copy is needed to use the floored
                    // value inside the inner callback.
                    final long cleanedLength = allLength;
                    eventRepo.replaceCacheItem(event).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            view.onMemoryCleaned("complete", FileSizeUtils.formatBytesWithUnit(cleanedLength));
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter","updateCleanMemoryEvent " + throwable.getMessage());
            }
        });
    }

    /**
     * Same subtraction and zero floor as updateCleanEvent, but the view hears
     * onQuickCleanComplete, and only after a successful replace; with no stored event or a failed
     * query the view is not called.
     */
    @SuppressLint("CheckResult")
    private void updateQuickCleanEvent(final int type, final Long length, final int size) {
        eventRepo.queryCacheItems(type).subscribe(new Consumer<CleanEvent>() {
            @Override
            public void accept(CleanEvent event) throws Exception {
                if (event != null) {
                    int itemCount = event.getFileCount();
                    event.setFileCount(itemCount - size);
                    long allLength = event.getTotalLength();
                    allLength = allLength - length;
                    if (allLength < 0) {
                        allLength = 0;
                    }
                    event.setTotalLength(allLength);
                    event.setData(FileSizeUtils.formatBytesWithUnit(event.getTotalLength()));
                    eventRepo.replaceCacheItem(event).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            view.onQuickCleanComplete("complete",length,null);
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter", "updateQuickCleanEvent " + throwable.getMessage());
            }
        });
    }

    /**
     * Counts one round task as done; synchronized so the countdown, the zero check and the reset
     * to null happen as one step. Calls with no open round, such as from scanLargeFile or
     * scanRedundancy run on their own, do nothing.
     */
    private synchronized void onTaskFinished() {
        if (scanLatch == null) {
            return;
        }
        // start expects three calls: from scanLargeFile, scanCache and scanWechatJunks, which
        // finish on different threads.
        scanLatch.countDown();
        // The latch is cleared at zero because a spent latch keeps reporting zero: without the
        // reset, every later call would report onAllScansDone again.
        if (scanLatch.getCount() == 0) {
            Logger.i("CleanerServicePresenter", "chcheSize = " + cacheSize);
            scanLatch = null;
            view.onAllScansDone();
        }
    }
    /**
     * Builds and saves a new app-junk event for one package from the finished scan tasks: total
     * bytes, number of found files, a per-scope byte breakdown in the prompt, and the app's name
     * and page link. Example: tasks of scope 1 with 100 bytes, scope 2 with 40 and scope 5 with 10
     * give a total of 150 and the prompt "100,0,40,10". The type is 11 when wechat is true and 4
     * otherwise, and the event is saved with saveCacheItem rather than replaced.
     */
    @SuppressLint("CheckResult")
    private void updateAppJunkEvent(String pkg, List<ScanTask> tasks, boolean wechat) {

        long totalSize = 0, scope1Total = 0, scope2Total = 0, scope3Total = 0, otherTotal = 0;
        int size = 0;
        for (ScanTask task : tasks) {
            totalSize = totalSize + task.getTotalBytes();
            size = size + task.foundFiles.size();
            // Scopes 1, 3 and 2 go to their own totals and any other scope goes to otherTotal.
            if (task.scope == 1) {
                scope1Total = scope1Total + task.getTotalBytes();
            } else if (task.scope == 3) {
                scope3Total = scope3Total + task.getTotalBytes();
            } else if (task.scope == 2) {
                scope2Total = scope2Total + task.getTotalBytes();
            } else {
                otherTotal = otherTotal + task.getTotalBytes();
            }
        }
        Logger.i("CleanerServicePresenter", "updateAppJunkCleanEvent:" + pkg + ":[" + totalSize + "," + size + "]");
        CleanEvent event = new CleanEvent();
        event.setType(wechat ? 11 : 4);
        // The prompt keeps the totals in scope order 1, 3, 2, then the others.
        event.setPrompt(scope1Total + "," + scope3Total + "," + scope2Total + "," + otherTotal);
        event.setExtra(pkg);
        event.setData(FileSizeUtils.formatBytesWithUnit(totalSize));
        event.setTotalLength(totalSize);
        event.setFileCount(size);
        event.setLink(Constants.APP_PAGE_URI + "?pkg=" + pkg);
        // The name may be null; scanWechatJunks only logs that case and still scans.
        event.setAppName(packageHelper.getAppName(pkg));
        event.setName(packageHelper.getAppName(pkg));
        eventRepo.saveCacheItem(event).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                view.onAppScanned("complete","com.youxi.zwql.intent.SCAN_WECHAT");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter", "saveAppEvent " + throwable.getMessage());
            }
        });

    }

    /**
     * Hands the mode value to the scanner unchanged.
     */
    @Override
    public void setMode(int quickModeEnable) {
        scanner.cleanCacheType(quickModeEnable);
    }

    @Override
    public void attachView(CleanerView view) {
        this.view = view;
    }


    /**
     * Loads file beans into the shared CleanSelection and reports both onPhotoComplete and
     * onAllScansDone, so it finishes on its own and never counts down the round latch. It
     * announces its start through onCacheScanned.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanPhotoCache() {
        Logger.i("CleanerServicePresenter", "scanPhotoCache...");
        view.onCacheScanned("start", 0, null);
        scanner.loadFileBeans().subscribe(new Consumer<List<FileBean>>() {
            @Override
            public void accept(List<FileBean> fileBeans) throws Exception {
                Logger.i("CleanerServicePresenter", "scanPhotoCache onScanAllComplete:" + fileBeans.toString());
                // Failures while storing or reporting are caught and logged so they do not escape
                // into the stream.
                try{
                    CleanSelection.getInstance().setFileBeans(fileBeans);
                    view.onPhotoComplete("complete");
                    view.onAllScansDone();
                }catch (Exception e){
                    Logger.error("CleanerServicePresenter",e.getMessage());
                }
            }
        });
    }

    /**
     * Everything after the start notice is driven by the registered callback: partial results go
     * to onPartComplete, byte progress to onScanProgress, and onScanAllComplete stores the full
     * list, writes the type-26 event and reports completion.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanCache() {
        Logger.i("CleanerServicePresenter", "scanCache...");
        view.onCacheScanned("start", 0, null);

        scanner.registerScanCallback(new ICacheScanCallback() {
            @Override
            public void onScanADComplete(AllCacheBean adBean) {

                Logger.error("CleanerServicePresenter", "scan callback : onScanADComplete " + adBean.toString());
                view.onPartComplete("part_complete", adBean);

            }

            @Override
            public void onScanAllComplete(final List<Object> object) {
                Logger.i("CleanerServicePresenter", "scan callback : onScanAllComplete ");
                try{
                    // Two sizes come from the same list after it replaces the CacheManager
                    // contents: the cleanable total, which goes to preferences, the event and the
                    // view, and cacheSize, which is only logged when the round ends.
                    CacheManager.getInstance().replaceCacheList(object);
                    Logger.i("CleanerServicePresenter", "scanCache accept:" + (object!=null?object.size():0));
                    long totalLength = CacheManager.getInstance().calculateCleanSize(object);
                    cacheSize = CacheManager.getInstance().calculateCacheSize(object);
                    Logger.i("CleanerServicePresenter", "scanCache...length:" + totalLength + "=" + FileSizeUtils.formatBytesWithUnit(totalLength));
                    Logger.i("CleanerServicePresenter", "scanCache...cacheSize:" + cacheSize + "=" + FileSizeUtils.formatBytesWithUnit(cacheSize));
                    AppPrefs.getInstance().setLastScanSize(totalLength);
                    CleanEvent event = new CleanEvent();
                    event.setType(26);
                    event.setData(FileSizeUtils.formatBytesWithUnit(totalLength));
                    event.setTotalLength(totalLength);
                    // A null list counts as zero items here and in the log.
                    event.setFileCount(object!=null?object.size():0);
                    event.setLink(Constants.QUICK_CLEAN_PAGE_URI);
                    // The event write is not awaited; the view is told right away whether or not
                    // it succeeds.
                    eventRepo.replaceCacheItem(event).subscribe();
                    view.onCacheScanned("complete",totalLength, object);
                    // Within a start round this scan counts toward the round; alone it is all.
                    if (scanLatch != null) {
                        onTaskFinished();
                    } else {
                        view.onAllScansDone();
                    }
                }catch (Exception e){
                    Logger.error("CleanerServicePresenter",e.getMessage());
                }

            }

            @Override
            public void onScanApkFileComplete(AllCacheBean apkBean) {
                Logger.error("CleanerServicePresenter", "scan callback : onScanApkFileComplete :" + apkBean.toString());
                view.onPartComplete("part_complete", apkBean);

            }

            @Override
            public void onScanCacheComplete(AllCacheBean apkBean) {
                view.onPartComplete("part_complete", apkBean);

            }

            @Override
            public void onScanMemoryComplete(AllCacheBean apkBean) {
                Logger.error("CleanerServicePresenter", "scan callback : onScanMemoryComplete " + apkBean.toString());
                view.onPartComplete("part_complete", apkBean);
            }

            @Override
            public void onScanProgress(long length) {
                view.onScanProgress(length);
            }

            @Override
            public void onScanRemainComplete(AllCacheBean remainBean) {
                Logger.error("CleanerServicePresenter", "scan callback : onScanRemainComplete " + remainBean.toString());
                view.onPartComplete("part_complete", remainBean);

            }
        });
    }

    /**
     * The context parameter, not the field, goes to the scanner. On success the list replaces the
     * stored file infos, and its summed size goes to preferences under key_large_file_num and into
     * the event, whose type is 16 for a full scan and 1 otherwise; then the view is told and the
     * round counts down. An error is only logged.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanLargeFile(Context context, boolean fullScan) {
        Logger.i("CleanerServicePresenter", "scanLargeFile");
        view.onLargeFileScanned("start");
        CacheScanListener listener = new CacheScanListener() {

        };
        scanner.scanLargeFiles(context, listener).subscribe(new Consumer<List<FileInfo>>() {
            @Override
            public void accept(List<FileInfo> fileInfos) throws Exception {
                cacheStore.replaceFileInfos(fileInfos);
                long totalLength = 0;
                // The per-file sizes are summed; an empty list gives a total of 0 and a count of
                // 0.
                for (FileInfo info : fileInfos) {
                    totalLength += info.getmSizeNum();
                }
                AppPrefs.getInstance().putLongValue("key_large_file_num", totalLength);
                CleanEvent event = new CleanEvent();
                event.setType(fullScan?16:1);
                event.setData(FileSizeUtils.formatBytesWithUnit(totalLength));
                event.setTotalLength(totalLength);
                event.setFileCount(fileInfos.size());
                event.setLink(Constants.FILE_PAGE_URI);
                eventRepo.replaceCacheItem(event).subscribe();
                view.onLargeFileScanned("complete");
                onTaskFinished();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter","scanLargeFile " + throwable.getMessage());
            }
        });

    }

    /**
     * Streams each visited path to onCurrentFile while loading apk groups, then writes the type-5
     * event from the summed group sizes and counts. A null list stores and reports nothing, so the
     * view is left at start. This scan is not part of a start round.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanApk() {
        Logger.i("CleanerServicePresenter", " scanApk");
        view.onApkScanned("start");
        scanner.loadApkGroups(new ICachePathCallback() {
            @Override
            public void onNotifyCurrentFile(String path) {
                view.onCurrentFile(path);
            }
        }).subscribe(new Consumer<List<CacheGroup>>() {
            @Override
            public void accept(List<CacheGroup> apkGroups) throws Exception {
                if (apkGroups != null) {
                    cacheStore.setCacheGroups(apkGroups);
                    long length = 0;
                    int size = 0;
                    for (CacheGroup group : apkGroups) {
                        length += group.getTotalSize();
                        size += group.getCount();
                    }
                    CleanEvent event = new CleanEvent();
                    event.setType(5);
                    event.setData(FileSizeUtils.formatBytesWithUnit(length));
                    event.setTotalLength(length);
                    event.setFileCount(size);
                    event.setLink(Constants.APK_PAGE_URI);
                    eventRepo.replaceCacheItem(event).subscribe();
                    view.onApkScanned("complete");
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter", "scanApk " + throwable.getMessage());
            }
        });
    }

    /**
     * Cleans the given paths, then takes the freed size and the selected count off the stored event
     * of this type.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cleanCache(final int type, final List<String> list,final long length) {
        Logger.i("CleanerServicePresenter", "cleanCache:" + type);
        view.onQuickCleanComplete("start",0,null);
        scanner.cleanPaths(list,length).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long cleaned) throws Exception {
                Logger.i("CleanerServicePresenter", "cleanCache accept:" + cleaned);
                // The count taken off is the CacheManager's cache count, not the number of paths
                // passed in.
                updateQuickCleanEvent(type,cleaned,CacheManager.getInstance().getCacheCount());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter", "cleanCache " + throwable.getMessage());
            }
        });

    }

    /**
     * Scans junk of one fixed package: lowers the shared cancelled flag, registers and loads the
     * package with the helper, takes its junk rules as scan tasks and runs them through the
     * scanner. Results are read from the task list afterward, so the emitted files serve only to
     * request the next one. onComplete builds the event and counts down the round; an error is
     * only printed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanWechatJunks() {
        CleanSelection.getInstance().cancelled =false;
        Logger.i("CleanerServicePresenter", " scanWechatJunks start:com.tencent.mm");
        packageHelper.addPackage("com.tencent.mm");
        packageHelper.loadPackage("com.tencent.mm");
        // A missing app is only logged; the scan still runs.
        if (packageHelper.getAppName("com.tencent.mm") == null) {
            Logger.error("CleanerServicePresenter","app com.tencent.mm is not installed.");
        }
        final long startTime = System.currentTimeMillis();
        final List<ScanTask> files = WeChatJunkRules.getInstance().getJunkItems("com.tencent.mm");
        appJunkScanner.scan(files)
                .subscribe(new FlowableSubscriber<File>() {
                    Subscription subscription;

                    // files are pulled one at a time
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        this.subscription = subscription;
                        this.subscription.request(1L);
                    }

                    @Override
                    public void onNext(File file) {
                        // Asking for the next file after each one keeps the stream moving; without
                        // this request it would stop after the first file and onComplete would not
                        // arrive while files remain.
                        this.subscription.request(1L);
                    }

                    @Override
                    public void onComplete() {
                        updateAppJunkEvent("com.tencent.mm",files,true);
                        onTaskFinished();
                        Logger.error("CleanerServicePresenter", "scan app junk (com.tencent.mm) time: " + (System.currentTimeMillis() - startTime));
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.printError("onError", t);
                    }
                });
    }

    /**
     * Only announces the start to the view; no scan runs and no completion is reported here.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanPhoto() {
        Logger.i("CleanerServicePresenter", "scanPhoto");
        view.onPhotoScan("start");
    }

    /**
     * Stores the short-video garbage bean and writes the type-15 event from its size and list
     * length; a null bean ends the handler without telling the view.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanShortVideo() {
        Logger.i("CleanerServicePresenter", " scanShortVideo");
        view.onVideoScan("start");
        scanner.loadShortVideoGarbage().subscribe(new Consumer<AllCacheBean>() {
                    @Override
                    public void accept(final AllCacheBean bean) throws Exception {
                        if(bean == null){
                           return;
                        }
                        cacheStore.setAllCacheBean(bean);
                        CleanEvent event = new CleanEvent();
                        event.setType(15);
                        event.setData(FileSizeUtils.formatBytesWithUnit(bean.getGarbageSize()));
                        event.setTotalLength(bean.getGarbageSize());
                        event.setFileCount(bean.getmGarbageList().size());
                        event.setLink(Constants.SHORT_VIDEO_PAGE_URI);
                        eventRepo.replaceCacheItem(event).subscribe();
                        view.onVideoScan("complete");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("CleanerServicePresenter", "scanApk " + throwable.getMessage());
                    }
                });
    }

    /**
     * Cleans the paths of this type, then subtracts the freed size and the number of paths from the
     * stored event.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cleanFiles(final int type, final List<String> paths) {
        // The view hears start here and complete from updateCleanEvent, which reports even when
        // the event query fails.
        view.onCleanComplete("start",0, null);
        scanner.cleanFiles(type,paths).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long cleaned) throws Exception {
                updateCleanEvent(type,cleaned,paths.size());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter", "clean " + type+" "+throwable.getMessage());
            }
        });
    }


    /**
     * Stores the cache categories and writes the type-6 event from their summed sizes and counts.
     * If called while a start round is open, it takes one of the three counts.
     */
    @SuppressLint("CheckResult")
    @Override
    public void scanRedundancy() {
        Logger.i("CleanerServicePresenter", "scanRedundancy");
        view.onRedundancyScanned("start");
        scanner.loadCacheCategories().subscribe(new Consumer<List<CacheCategory>>() {
            @Override
            public void accept(List<CacheCategory> categories) throws Exception {
                cacheStore.setCacheCategories(categories);
                long length = 0;
                int size = 0;
                for (CacheCategory category : categories) {
                    length += category.getTotalSize();
                    size += category.getCount();
                }
                CleanEvent event = new CleanEvent();
                event.setType(6);
                event.setData(FileSizeUtils.formatBytesWithUnit(length));
                event.setTotalLength(length);
                event.setFileCount(size);
                event.setLink(Constants.REDUNDANCY_PAGE_URI);
                eventRepo.replaceCacheItem(event).subscribe();
                view.onRedundancyScanned("complete");
                onTaskFinished();
            }
        });
    }

    /**
     * Cleans memory and stores the freed size as the total for this type.
     */
    @SuppressLint("CheckResult")
    @Override
    public void cleanMemory(final int type) {
        Logger.i("CleanerServicePresenter", "cleanMemory:" + type);
        view.onQuickCleanComplete("start",0,null);
        // The start is reported as a quick clean, but the finish arrives as onMemoryCleaned from
        // updateCleanMemoryEvent.
        scanner.cleanMemory().subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long cleaned) throws Exception {
                Logger.i("CleanerServicePresenter", "cleanMemory accept:" + cleaned);
                updateCleanMemoryEvent(type,cleaned);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.error("CleanerServicePresenter", "cleanMemory " + throwable.getMessage());
            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    public void start() {
        Logger.i("CleanerServicePresenter", "start");
        // The latch exists before any scan begins, so even a task that completes at once finds the
        // round open.
        scanLatch = new CountDownLatch(3);

        // scanOthers only writes events and counts nothing; the three calls after it each count
        // once on success.
        scanOthers();
        scanLargeFile(context, true);
        scanCache();
        scanWechatJunks();


    }

    /**
     * Writes two events linked to the accelerate page: type 20 with empty text and zero length,
     * and type 21 with only its type and link. It also signals a cache scan start to the view, and
     * neither write is awaited.
     */
    public void scanOthers() {
        Logger.i("CleanerServicePresenter", "scanOthers...");
        view.onCacheScanned("start", 0, null);
        CleanEvent event = new CleanEvent();
        event.setType(20);
        event.setData("");
        event.setTotalLength(0);
        event.setLink(Constants.ACCELERATE_PAGE_URI);
        eventRepo.replaceCacheItem(event).subscribe();
        CleanEvent event2 = new CleanEvent();
        event2.setType(21);
        event2.setLink(Constants.ACCELERATE_PAGE_URI);
        eventRepo.replaceCacheItem(event2).subscribe();

    }

}
