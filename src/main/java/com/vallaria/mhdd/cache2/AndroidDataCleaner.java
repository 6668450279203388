/*
 * Scans the folder android/data under external storage for each installed package's cache and
 * files subfolders, and gathers their sizes into one cache-garbage result. The single instance
 * needs init before scanning, which sets the data root and the package manager. scanAllCache runs
 * queryAppCaches on an RxJava I/O thread. That method walks the packages, measures each folder
 * with DirectoryScanner and pushes progress to the ICacheScanCallback from that background thread.
 * The CacheGbBean list and its summed size are wrapped in an AllCacheBean and passed to the
 * AllCacheCallback on the main thread.
 */
package com.vallaria.mhdd.cache2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.bean.ICacheScanCallback;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.Logger;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AndroidDataCleaner implements CacheScanner {
    private Context context;
    private final String placeholder = "";
    private boolean initialized = false;
    private AppPrefs cacheHelper;
    private PackageManager packageManager;
    private String dataRoot;


    /**
     * A package is excluded when it matches a filter entry, ignoring case, and null entries in the
     * filter are skipped. A null package name is never excluded, while an empty name always is.
     */
    private boolean isExcluded(ArrayList<String> filterPackages, String packageName) {
        if (packageName == null) {
            return false;
        }

        if ("".equalsIgnoreCase(packageName)) {
            return true;
        }

        boolean result = false;

        for (String name : filterPackages) {
            if (name != null && name.equalsIgnoreCase(packageName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private AndroidDataCleaner() {
    }


    private static final class AndroidDataCleanerHolder {
        private static final AndroidDataCleaner instance = new AndroidDataCleaner();
    }

    /**
     * Holder-class idiom: class initialization creates the instance lazily and thread-safely on
     * the first call.
     */
    public static AndroidDataCleaner getInstance() {
        return AndroidDataCleaner.AndroidDataCleanerHolder.instance;
    }

    /**
     * Builds one CacheGbBean for each non-empty cache or files folder. An empty list comes back if
     * init hasn't set the package manager or if no package list is returned.
     */
    private ArrayList<CacheGbBean> queryAppCaches(ICacheScanCallback reportCallback) {
        Logger.i("AndroidDataCleanManger", "queryAndroidData");

        ArrayList<CacheGbBean> tmpList = new ArrayList<>();

        if (packageManager == null) {
            Logger.i("AndroidDataCleanManger", "queryAndroidData, pm is null");
            return tmpList;
        }

        List<PackageInfo> infoList = packageManager.getInstalledPackages(0);
        if (infoList == null) {
            return tmpList;
        }
        long unReportSize = 0L;
        for (PackageInfo info : infoList) {

            try {
                // getExcludedPackages is called once per package and returns an empty list, so
                // only an empty package name is skipped here.
                if (isExcluded(getExcludedPackages(), info.packageName)) {
                    continue;
                }

                // dataRoot already ends with a slash, so a name such as com.example gives dataRoot
                // + com.example/cache.
                File cacheDir = new File(dataRoot + info.packageName + "/cache");
                File filesDir = new File(dataRoot + info.packageName + "/files");


                if (cacheDir.exists()) {
                    ScanStats stats = DirectoryScanner.scan(cacheDir);
                    // A folder is listed only when it has a positive count and a positive size, so
                    // one package can yield zero, one or two entries.
                    if (stats.getCount() > 0 && stats.getSize() > 0) {
                        CacheGbBean gbBean = new CacheGbBean();
                        gbBean.setPkgName(info.packageName);
                        gbBean.setGarbagePath(cacheDir.getAbsolutePath());
                        gbBean.setSignalSize(stats.getSize());
                        unReportSize += stats.getSize();

                        gbBean.setParentType(CacheConfig.parentTypeTwo);
                        // Both folder kinds get the same parent type, sub type 1004 and detail
                        // label, so a package's two entries differ only by path and size.
                        gbBean.setSubType(1004);
                        gbBean.setDetailType("缓存文件");
                        tmpList.add(gbBean);
                    }


                }

                if (filesDir.exists()) {
                    ScanStats stats = DirectoryScanner.scan(filesDir);
                    if (stats.getCount() > 0 && stats.getSize() > 0) {
                        CacheGbBean gbBean = new CacheGbBean();
                        gbBean.setPkgName(info.packageName);
                        gbBean.setGarbagePath(filesDir.getAbsolutePath());
                        gbBean.setSignalSize(stats.getSize());
                        unReportSize += stats.getSize();

                        gbBean.setParentType(CacheConfig.parentTypeTwo);
                        gbBean.setDetailType("缓存文件");
                        gbBean.setSubType(1004);
                        tmpList.add(gbBean);
                    }
                }

                // report progress once at least 1 MB has accumulated
                if (unReportSize >= 1048576L && reportCallback != null) {
                    reportCallback.onScanProgress(unReportSize);
                    // Resetting the counter makes each report carry only the bytes found since the
                    // last one. For example, 614,400 then 512,000 bytes add up to 1,126,400, which
                    // is reported and cleared. A remainder under 1,048,576 left at the end is not
                    // reported.
                    unReportSize = 0L;
                }


            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        for (CacheGbBean gbBean : tmpList) {
            Logger.i("AndroidDataCleanManger", "queryAndroidData12 :" + gbBean.toString());
        }
        return tmpList;
    }


    /**
     * Filter list read by queryAppCaches; each call returns a new empty list.
     */
    public ArrayList<String> getExcludedPackages() {
        return new ArrayList<>();
    }

    @Override
    public void init(Context context) {
        // The context is stored on every call, but the data root, package manager and preferences
        // are set up only on the first call.
        this.context = context;

        if (initialized) {
            return;
        }

        // The trailing slash lets package names be appended directly when folder paths are built.
        this.dataRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/data/";
        packageManager = context.getPackageManager();
        AppPrefs.getInstance().init(context);
        cacheHelper = AppPrefs.getInstance();

        initialized = true;
    }


    @Override
    @SuppressLint("CheckResult")
    public void scanAllCache(AllCacheCallback callback, ICacheScanCallback scanCallback) {

        // The scan runs on the io scheduler and the result is observed on the main thread. So
        // callback.onResult runs on the UI thread, while progress calls arrive from the background
        // thread.
        Single.fromCallable(new Callable<AllCacheBean>() {
            @Override
            public AllCacheBean call() throws Exception {
                Logger.i("AndroidDataCleanManger", "scanAndroidDataNew");

                AllCacheBean tmp = new AllCacheBean();
                ArrayList<CacheGbBean> tmpGbList = queryAppCaches(scanCallback);
                if (tmpGbList == null) {
                    return tmp;
                }
                Logger.i("AndroidDataCleanManger", "scanAndroidDataNew tmp:" + tmpGbList.size());

                tmp.setmGarbageList(tmpGbList);
                tmp.setGarbageType("缓存垃圾");
                tmp.setType(CacheConfig.parentTypeTwo);
                // The total is the sum of every entry's size; for example, cache entries of
                // 3,000,000 and 2,000,000 give 5,000,000.
                long totalSize = 0L;
                for (CacheGbBean gbBean : tmpGbList) {
                    totalSize += gbBean.getSignalSize();
                }
                tmp.setGarbageSize(totalSize);
                return tmp;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<AllCacheBean>() {
                    @Override
                    public void accept(AllCacheBean bean) throws Exception {

                        callback.onResult(bean);

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // On error only the message is logged, and callback is not called.
                        Logger.e("cleanCache", throwable.getMessage());
                    }
                });
    }
}
