/*
 * Keeps one shared cache of details read from APK archive files (label, icon, version, package
 * name, size) and compares them with a snapshot of the installed packages. getInstance builds the
 * single instance and reads that snapshot. loadAllApkInfo empties the cache and refills it by
 * passing every file from ApkListLoader through parseApkFiles and parseApkInfo. The lookup methods
 * scan the cache by path; loadIcon, getApkLabel and getInstallState also parse a file when it is
 * not cached and append the result. All callers share the cache list and the snapshot, so install
 * states reflect only what was installed when the snapshot was last read.
 */
package com.vallaria.mhdd.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.vallaria.mhdd.YoYoApplication;
import com.vallaria.mhdd.bean.ApkInfoDec;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.media.ApkListLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkInfoCache {

    /**
     * Used only by loadAllApkInfo to list files; getInstance swaps a null or Activity context for
     * the application context, so the singleton never holds an Activity.
     */
    private final Context		context;

    /**
     * Set only once a package manager was obtained; until then every getInstance call builds a
     * fresh instance.
     */
    private static boolean  initialized;
    public static ApkInfoCache instance;
    private PackageManager  packageManager;
    /**
     * Snapshot taken in getInstance or reloadInstalledPackages and compared against by
     * getInstallState. Packages installed after the snapshot are not seen. If the query throws in
     * getInstance, this is an empty list.
     */
    private List<PackageInfo> installedPackages; // 已安装的包信息

    /**
     * Filled only by parseApkInfo and emptied only by loadAllApkInfo. One path can appear twice,
     * for example after loadIcon and then getApkLabel on a miss; lookups return the earlier entry.
     */
    private final List<ApkInfoDec> apkInfoList = new ArrayList<ApkInfoDec>();
    /**
     * Re-entry guard for loadAllApkInfo.
     */
    private boolean loading = false;

    private ApkInfoCache(Context ctx) {
        this.context = ctx;
    }

    /**
     * Linear scan that returns the first cached entry whose path equals the argument, ignoring
     * case. A null path skips every element, so the result is null.
     */
    private ApkInfoDec findApkInfoByPath(String path) {
        ApkInfoDec tempInfo;
        ApkInfoDec matchInfo = null;
        final int count = apkInfoList.size();
        for (int i = 0; i < count; i++) {
            try{
                tempInfo = apkInfoList.get(i);
                if(null == path || null == tempInfo){
                    continue;
                }
                if (path.equalsIgnoreCase(tempInfo.getmApk_path())) {
                    matchInfo = tempInfo;
                    Logger.debug("findApkinfoFromlist ", "get apkInfoList path = " + path);
                    break;
                }
            }catch(Exception e){
                // An exception ends the scan before any match is kept, so the caller gets null and
                // treats it as a cache miss.
                e.printStackTrace();
                break;
            }
        }
        if(null == matchInfo){
            Logger.debug("findApkinfoFromlist ", "apkInfoList path = "+path+" is return null");
        }
        return matchInfo;
    }


    /**
     * 获取单例，首次创建时读取已安装的包
     */
    public static ApkInfoCache getInstance(Context ctx) {
        Logger.debug("getInstance", "isInit:" + initialized);
        // The instance is replaced on every call until the flag is set, which happens only after a
        // package manager was obtained.
        if (!initialized) {
            synchronized (ApkInfoCache.class) {
                // Using the application context keeps an Activity from living as long as the
                // static instance.
                if (ctx == null || ctx instanceof Activity) {
                    ctx = YoYoApplication.appContext;
                }
                instance = new ApkInfoCache(ctx);
                instance.packageManager = ctx.getPackageManager();
                if (null != instance.packageManager) {

                    try {
                        instance.installedPackages = instance.packageManager.getInstalledPackages(0);
                    } catch (Exception e) {
                        instance.installedPackages = new ArrayList<PackageInfo>();
                    }
                    initialized = true;
                }
                Logger.debug("getInstance ", " get ApkInfo");
            }
        }
        Logger.debug("getInstance ", " end get ApkInfo ");
        return instance;
    }

    /**
     * Builds an entry from archive metadata, appends it to the cache and returns it. A null info
     * returns null and caches nothing.
     */
    private synchronized ApkInfoDec parseApkInfo(PackageInfo info, String apkPath) {

        if (null != info) {
            File apkFile = new File(apkPath);

            ApkInfoDec apkInfoDec = new ApkInfoDec();
            // 设置路径，以便从未安装的apk文件读取名称和图标
            ApplicationInfo appInfo = info.applicationInfo;
            // These assignments change the ApplicationInfo inside the caller's PackageInfo.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            // A failure loading the label or icon leaves those fields unset, but the version,
            // path, package name and size are still filled in and cached.
            try {
                String appName = packageManager.getApplicationLabel(appInfo).toString();
                apkInfoDec.setmApk_Name(appName);
                Drawable icon = appInfo.loadIcon(packageManager);
                apkInfoDec.setmApk_Drawable(icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            apkInfoDec.setmVersionName(info.versionName);
            apkInfoDec.setmCurrent_VersionCode(info.versionCode);
            apkInfoDec.setmApk_path(apkPath);
            apkInfoDec.setmApk_packageName(appInfo.packageName);
            apkInfoDec.setSize(FileUtils.getSize(apkFile));
            apkInfoList.add(apkInfoDec);
            Logger.i("interApkInfo ", "apkinfo = "+apkInfoDec);
            return apkInfoDec;
        }
        return null;
    }

    @SuppressLint("DefaultLocale")
    public static boolean isApkFile(File file) {
        // The suffix test ignores case, so "Game.APK" matches. Directories and missing paths give
        // false.
        return file.exists() && file.isFile() && file.getName().toLowerCase().endsWith(".apk");
    }

    private boolean shouldSkipFile(File file) {
        // Files that FileUtils.isEmpty reports are not parsed, and the lookups below give fallback
        // values for them.
        return FileUtils.isEmpty(file);
    }

    /**
     * A file that throws, or that getPackageArchiveInfo cannot read (null info), adds nothing, and
     * the loop moves on to the next file.
     */
    void parseApkFiles(ArrayList<FileInfo> apkFileList) {

        for (FileInfo file : apkFileList) {
            if (null == file)
                continue;
            if (shouldSkipFile(new File(file.getmPath()))) {
                continue;
            }
            try {
                final PackageInfo info = packageManager.getPackageArchiveInfo(file.getmPath(), PackageManager.GET_ACTIVITIES);
                parseApkInfo(info, file.getmPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the cache only; an uncached file gives null. loadIcon parses the file on a miss.
     */
    public Drawable getIcon(File file) {
        if (shouldSkipFile(file)) {
            return null;
        } else {
            final ApkInfoDec apkInfo = findApkInfoByPath(file.getPath());
            return apkInfo != null ? apkInfo.getmApk_Drawable() : null;
        }
    }
    /**
     * Returns the file name for a skipped file, but null on a cache miss, unlike getApkLabel.
     */
    public String getApkName(File file) {
        if (shouldSkipFile(file)) {
            return file.getName();
        } else {
            final ApkInfoDec apkInfo = findApkInfoByPath(file.getPath());
            return apkInfo != null ? apkInfo.getmApk_Name() : null;
        }
    }

    /**
     * On a cache miss the archive is parsed and the result cached, so a second call for the same
     * path finds it without parsing.
     */
    public Drawable loadIcon(File file) {
        if (shouldSkipFile(file)) {
            return null;
        } else {
            final String path = file.getPath();
            ApkInfoDec apkInfoDec = findApkInfoByPath(path);
            if (null != apkInfoDec) {
                return apkInfoDec.getmApk_Drawable();
            } else {
                Logger.debug("getDrawable ", " getDrawable = null ");
                PackageInfo info = null;
                try {
                    info = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    apkInfoDec = parseApkInfo(info, path);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                return apkInfoDec != null ? apkInfoDec.getmApk_Drawable() : null;
            }
        }
    }

    /**
     * Returns the live cache list, so callers see later appends and the clear in loadAllApkInfo.
     */
    public List<ApkInfoDec> getApkInfoList() {
        return apkInfoList;
    }

    /**
     * Falls back to the file name both for skipped files and for archives that cannot be read.
     */
    public String getApkLabel(File file) {
        if (shouldSkipFile(file)) {
            return file.getName();
        } else {
            final String path = file.getPath();
            ApkInfoDec apkInfoDec = findApkInfoByPath(path);
            if (null != apkInfoDec) {
                return apkInfoDec.getmApk_Name();
            } else {
                PackageInfo info = null;
                try {
                    info = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called outside the try; a null info makes parseApkInfo return null, which leads
                // to the file-name fallback.
                apkInfoDec = parseApkInfo(info, path);
                return apkInfoDec != null ? apkInfoDec.getmApk_Name() : file.getName();
            }
        }
    }

    /**
     * 获取apk安装状态
     * @param apkPath
     * @return 0：未安装；1：已安装更高版本（旧apk）；2：已安装相同版本；3：apk版本比已安装的高；
     */
    public int getInstallState(String apkPath) {
        // Stays 0 when the path is null or skipped, the archive cannot be read, no installed
        // package has the same name, or an exception is thrown.
        int resultFlag = 0;
        if (apkPath == null || shouldSkipFile(new File(apkPath))) {
            return resultFlag;
        }
        boolean isExists = false;
        PackageInfo packageArchiveInfo = null;
        ApkInfoDec infoDec = null;
        ApkInfoDec cachedInfo = findApkInfoByPath(apkPath);
        // Uncached files, or a missing snapshot, take this branch and read the archive directly.
        if (null == cachedInfo || null == installedPackages) {

            try {
                packageArchiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
                if(null == packageArchiveInfo){
                    return resultFlag;
                }
                if (null == installedPackages) {
                    return resultFlag;
                }
                PackageInfo packageInfo;
                for (int i = 0; i < installedPackages.size(); i++) {
                    // 获取 缓存已经安装的 包的packageinfo进行比较
                    packageInfo = installedPackages.get(i);
                    // The archive is parsed and cached once, and only if the snapshot has at least
                    // one package; an empty snapshot returns 0 and caches nothing.
                    if (infoDec == null) {
                        infoDec = parseApkInfo(packageArchiveInfo, apkPath);
                    }
                    // Package names are compared ignoring case, and the first installed package
                    // that matches decides the result.
                    if (packageInfo.packageName.equalsIgnoreCase(infoDec.getmApk_packageName())) {
                        int installedVersionCode = packageInfo.versionCode;
                        int apkVersionCode = infoDec.getmCurrent_VersionCode();

                        Logger.i("getState", "installCode:" + installedVersionCode + " apkCode:" + apkVersionCode);
                        // Example: installed versionCode 5 against archive 7 gives 3; 7 against 5
                        // gives 1; 5 against 5 gives 2.
                        if (installedVersionCode == apkVersionCode) {
                            isExists = true;
                            Logger.i("ApkInfo", "install " + apkPath);
                            break;
                        } else if (installedVersionCode > apkVersionCode) {
                            resultFlag = 1;
                            Logger.i("ApkInfo", "it is an old apk " + apkPath);
                            break;
                        } else {
                            resultFlag = 3;
                            Logger.i("ApkInfo", "it is an new apk " + apkPath);
                            break;
                        }
                    }

                }
                if (isExists) {
                    resultFlag = 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return resultFlag;
            }
            return resultFlag;
        }

        PackageInfo packageInfo;
        // Same comparison as above, using the cached entry's package name and version.
        for (int i = 0; i < installedPackages.size(); i++) {
            packageInfo = installedPackages.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(cachedInfo.getmApk_packageName())) {
                int installedVersionCode = packageInfo.versionCode;
                int apkVersionCode = cachedInfo.getmCurrent_VersionCode();

                Logger.i("getState", "installCode:" + installedVersionCode + " apkCode:" + apkVersionCode);
                if (installedVersionCode == apkVersionCode) {
                    isExists = true;
                    Logger.i("ApkInfo", "install " + apkPath);
                    break;
                } else if (installedVersionCode > apkVersionCode) {
                    resultFlag = 1;
                    Logger.i("ApkInfo", "it is an old apk " + apkPath);
                    break;
                } else {
                    resultFlag = 3;
                    Logger.i("ApkInfo", "it is an new apk " + apkPath);
                    break;
                }
            }
        }
        if (isExists) {
            resultFlag = 2;
        }
        return resultFlag;
    }


    /**
     * 加载所有apk文件
     */
    public void loadAllApkInfo() {
        Logger.debug("ApkInfo ", " intAllApkFileInfo");
        // A call made while a load runs returns at once, without waiting for that load to finish.
        if (loading) {
            Logger.i("ApkInfo", "isLoading");
            return;
        }

        loading = true;
        // The installed list is read again, so getInstallState compares with what is installed now.
        reloadInstalledPackages();
        // Lookups made during the rescan see only the entries parsed so far.
        apkInfoList.clear();
        ApkListLoader loader = new ApkListLoader();
        ArrayList<FileInfo> apkList = loader.loadFiles(context, false);
        if (apkList!=null && apkList.size() > 0) {
            parseApkFiles(apkList);
        }
        loading = false;
    }

    /**
     * Acts on the static instance, not necessarily on the object it is called on; nothing happens
     * before getInstance has run.
     */
    public void reloadInstalledPackages() {
        if (null != instance && null != instance.packageManager) {
            instance.installedPackages  = instance.packageManager.getInstalledPackages(0);
            Logger.debug("ApkInfo ", " replayInstalledPackages get ApkInfo");
        }
    }

}
