/*
 * Measures files and directories on external storage and turns garbage-path records into
 * CacheGbBean cleanup entries. Each scan method resolves a record's relative path against the
 * external storage root and sizes the directory through measureDirectory and accumulateDirectory.
 * It keeps only directories that hold at least one file and a nonzero total size. scanGarbagePaths
 * and scanGarbageRange report progress through ICacheScanCallback in chunks of at least 1 MiB, and
 * the range variant pools those bytes in the class-wide pendingSize under the class lock.
 * scanShortVideoCaches instead merges the directories of one package into a single entry.
 */
package com.vallaria.mhdd.databaseclean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.vallaria.mhdd.bean.CacheGbBean;
import com.vallaria.mhdd.bean.CachePackageBean;
import com.vallaria.mhdd.bean.ICacheScanCallback;
import com.vallaria.mhdd.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CacheScanUtils {
    /**
     * Shared across calls and threads under the class lock. scanGarbageRange carries leftover bytes
     * below 1 MiB into the next range's progress report.
     */
    private static long pendingSize;

    /**
     * Returns 0 for null, and also 0 when measuring throws, because size is only assigned after a
     * successful call; a directory is summed recursively and a file is read by length.
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file ==null){
            return 0;
        }
        try {
            if (file.isDirectory()) {
                size = getDirectorySize(file);
            } else {
                size = getSingleFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("FileUtils", "获取失败!");
        }
        return size;
    }

    /**
     * A missing file yields 0 and a log entry rather than an exception.
     */
    public static long getSingleFileLength(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            size = file.length();
            Logger.log("FileUtils", "file = " + file + ", size = " + size);
        } else {
            Logger.log("FileUtils", "文件不存在!");
        }
        return size;
    }

    /**
     * listFiles returns null for an unreadable directory, which then adds 0 while the rest of the
     * tree is still counted.
     */
    public static long getDirectorySize(File dir) throws Exception {
        long size = 0;
        File[] children = dir.listFiles();
        if (children == null) return size;
        for (int i = 0; i < children.length; i++) {
            if (children[i].isDirectory()) {
                size = size + getDirectorySize(children[i]);
            } else {
                size = size + getSingleFileLength(children[i]);
            }
        }
        return size;
    }

    /**
     * 扫描外部存储中的垃圾目录，生成清理条目并按累计大小回调扫描进度
     */
    public static ArrayList<CacheGbBean> scanGarbagePaths(List<GarbageAD> content, ICacheScanCallback progressCallback) {
        // On null or empty input, and on any exception, the entries collected so far are returned,
        // so the result may be partial but is never null.
        ArrayList<CacheGbBean> list = new ArrayList<>();
        if (content != null && content.size() > 0) {
            try {
                long step = 0;
                for (int i = 0; i < content.size(); i++) {
                    // getFilePath is appended to the storage root's string form as it is, so it
                    // must start with a separator, e.g. "/Android/data/app/cache", or the two
                    // parts run together.
                    String path = Environment.getExternalStorageDirectory() + content.get(i).getFilePath();
                    File file = new File(path);
                    if (file.isDirectory()) {
                        CleanStat stat = CacheScanUtils.measureDirectory(file);
                        CacheGbBean bean = new CacheGbBean();
                        // Directories with no files, or whose files total zero bytes, produce no
                        // entry, and the bean built just above is dropped.
                        if (stat.getCount() > 0 && stat.getSize() > 0) {
                            //添加全部文件包
                            bean.setGarbagePath(file.getPath());
                            bean.setPkgName(content.get(i).getPackageName());
                            bean.setSignalSize(stat.getSize());
                            step += stat.getSize();
                            bean.setDetailType(content.get(i).getGarbageName());
                            // Fixed type codes for these entries are subtype 1012 under parent
                            // type 3; short-video entries use 1013 and 6.
                            bean.setSubType(1012);
                            bean.setParentType(3);
                            bean.setApkName(content.get(i).getAppName());
                            list.add(bean);
                        }
                    }
                    // Checked after every record, matched or not: with entries of 600 KiB and 500
                    // KiB, step is 614400 after the first (no report) and 1126400 after the
                    // second, which is reported and reset to 0; bytes still under 1 MiB when the
                    // loop ends are not reported.
                    if (step >= 1048576 && progressCallback != null) {
                        progressCallback.onScanProgress(step);
                        step = 0;
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, "getListByStartToEnd exception: " + e.getMessage());
                return list;
            }
        }
        return list;
    }

    private static final String TAG = "CacheScanUtils";

    /**
     * 扫描 [start, end) 范围内的垃圾目录，生成清理条目并按累计大小回调扫描进度
     */
    public static List<CacheGbBean> scanGarbageRange(List<GarbageCache> content, int start, int end, ICacheScanCallback progressCallback) {
        // Reads indices start through end-1 of content; an end beyond content.size() throws inside
        // the try, and the entries built before that index are returned.
        ArrayList<CacheGbBean> list = new ArrayList<>();
        if (content != null && content.size() > 0) {
            try {
                for (int i = start; i < end; i++) {
                    String path = Environment.getExternalStorageDirectory() + content.get(i).getFilePath();
                    File file = new File(path);
                    if (file.isDirectory()) {
                        CleanStat stat = CacheScanUtils.measureDirectory(file);
                        CacheGbBean bean = new CacheGbBean();
                        if (stat.getCount() > 0 && stat.getSize() > 0) {
                            //添加全部文件包
                            bean.setGarbagePath(file.getPath());
                            bean.setPkgName(content.get(i).getPackageName());
                            bean.setDetailType(content.get(i).getGarbageName());
                            bean.setSignalSize(stat.getSize());
                            // pendingSize is static, so it is updated under the same class lock as
                            // the report check below.
                            synchronized (CacheScanUtils.class) {
                                pendingSize += stat.getSize();
                            }
                            bean.setApkName(content.get(i).getAppName());
                            list.add(bean);
                        }
                    }
                    // Check, report and reset happen in one synchronized block, so bytes added by
                    // another caller cannot slip in between the report and the reset; pending
                    // bytes under 1 MiB remain for the next record or the next call.
                    synchronized (CacheScanUtils.class) {
                        if (pendingSize >= 1048576 && progressCallback != null) {
                            progressCallback.onScanProgress(pendingSize);
                            pendingSize = 0;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, "getListByStartToEnd exception: " + e.getMessage());
                return list;
            }
        }
        return list;
    }

    /**
     * 扫描短视频缓存目录，同一包名的目录合并为一个清理条目
     */
    public static ArrayList<CacheGbBean> scanShortVideoCaches(List<GarbageShortVideo> content) {
        // Records that share a package name fold into the first entry created for that package,
        // which sums their sizes and collects each directory as a CachePackageBean.
        ArrayList<CacheGbBean> list = new ArrayList<>();
        if (content != null && content.size() > 0) {
            try {
                for (int i = 0; i < content.size(); i++) {
                    String path = Environment.getExternalStorageDirectory() + content.get(i).getPath();
                    File file = new File(path);
                    if (file.isDirectory()) {
                        CleanStat stat = CacheScanUtils.measureDirectory(file);
                        CacheGbBean bean = new CacheGbBean();
                        if (stat.getCount() > 0 && stat.getSize() > 0) {
                            //查找同一包名的已有条目，以便合并
                            boolean hasContain = false;
                            CacheGbBean temp = null;

                            List<CachePackageBean> packageBeans = new ArrayList<>();
                            for (CacheGbBean existing : list) {
                                // An entry with an empty package name never matches, so records
                                // with no package name each get their own entry.
                                if (!TextUtils.isEmpty(existing.getPkgName()) && existing.getPkgName().equals(content.get(i).getPackageName())) {
                                    hasContain = true;
                                    temp = existing;
                                    packageBeans.addAll(existing.getmPackageBean());
                                    break;
                                }
                            }
                            //添加全部文件包
                            bean.setGarbagePath(file.getPath());
                            CachePackageBean packageBean = new CachePackageBean();
                            packageBean.setPackageFilePath(file.getPath());
                            packageBeans.add(packageBean);
                            // The new bean carries the existing entry's packages plus this path.
                            // In the merge case only this path is added to temp.
                            bean.addPackageBean(packageBeans);


                            bean.setPkgName(content.get(i).getPackageName());
                            bean.setSubType(1013);
                            bean.setParentType(6);
                            bean.setApkName(content.get(i).getAppName());
                            if (hasContain) {
                                // Merge example: directories of 2 MB and 3 MB for one package give
                                // a single entry of 5 MB listing both paths.
                                temp.setSignalSize(stat.getSize() + temp.getSignalSize());
                                temp.getmPackageBean().add(packageBean);
                            } else {
                                bean.setSignalSize(stat.getSize());
                                list.add(bean);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(TAG, "getListByStartToEnd exception: " + e.getMessage());
                return list;
            }
        }
        return list;
    }

    /**
     * Counts only non-directory files and adds their lengths to result, recursing into
     * subdirectories; a directory whose listing is null contributes nothing.
     */
    public static void accumulateDirectory(CleanStat result, File dir) {
        final File[] files = dir.listFiles();
        if (files != null) {
            for (final File file : files) {
                if (file.isDirectory()) {
                    accumulateDirectory(result, file);
                } else {
                    result.setCount(result.getCount() + 1);
                    result.setSize(result.getSize() + file.length());
                }
            }
        }
    }

    /**
     * 获取包名判断app是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 asks for basic package info only; getPackageInfo throws for an unknown
            // package, which is caught and leaves packageInfo null, so the method returns false.
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        return (packageInfo != null);
    }

    /**
     * Fills a new CleanStat through accumulateDirectory, giving the file count and total bytes of
     * the whole tree.
     */
    public static CleanStat measureDirectory(File file) {
        CleanStat stat = new CleanStat();
        accumulateDirectory(stat, file);
        return stat;
    }
}
