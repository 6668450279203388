/*
 * Singleton front for the media list loaders. Given a string resource id that names a category,
 * getFileList picks the matching loader and loads with the application context. It then stores the
 * list size in AppPrefs under that category's key. init must run first, because context starts
 * null. Image directories and per-bucket image lists have their own entry points and do not store
 * counts.
 */
package com.vallaria.mhdd.filedata;

import android.content.Context;
import android.text.TextUtils;

import com.youxi.zwql.R;
import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.bean.ImageDirectory;
import com.vallaria.mhdd.media.ApkListLoader;
import com.vallaria.mhdd.media.DocListLoader;
import com.vallaria.mhdd.media.DownloadListLoader;
import com.vallaria.mhdd.media.ImageDirectoryLoader;
import com.vallaria.mhdd.media.ImageListLoader;
import com.vallaria.mhdd.media.MusicListLoader;
import com.vallaria.mhdd.media.QqListLoader;
import com.vallaria.mhdd.media.VideoListLoader;
import com.vallaria.mhdd.media.WechatListLoader;
import com.vallaria.mhdd.util.AppPrefs;
import com.vallaria.mhdd.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class FileManager {
    private Context context;
    private FileManager() {
    }
    public static FileManager getInstance() {
        return FileManagerHolder.instance;
    }

    private static final class FileManagerHolder {
        private static final FileManager instance = new FileManager();
    }

    public void init(Context context) {
        // Keeps the application context, so a passed Activity is not held by the singleton.
        this.context = context.getApplicationContext();
    }

    public List<ImageDirectory> getImageDirectories() {
        ImageDirectoryLoader directoryLoader = new ImageDirectoryLoader();
        return directoryLoader.loadDirectories(context);
    }

    /**
     * Passes the bucket id to the loader with true as the second argument to loadFiles, where
     * getFileList passes false.
     */
    public List<FileInfo> getImageList(String bucketId) {
        Logger.i(FileManager.class.getSimpleName(), "getImageList bucketId:" + bucketId);
        ImageListLoader imageListLoader = new ImageListLoader(bucketId);
        return imageListLoader.loadFiles(context,true);
    }

    /**
     * An id that matches no case leaves the list empty. getManagerKey then returns an empty key
     * for it, so saveFileCount stores nothing.
     */
    public List<FileInfo> getFileList(int stringId) {
        List<FileInfo> infoList = new ArrayList<FileInfo>();
        switch (stringId) {
            case R.string.doc_m:
                DocListLoader docListLoader = new DocListLoader();
                infoList = docListLoader.loadFiles(context,false);
                break;
            case R.string.video_m:
                VideoListLoader videoListLoader = new VideoListLoader();
                infoList = videoListLoader.loadFiles(context,false);
                break;
            case R.string.music_m:
                MusicListLoader musicListLoader = new MusicListLoader();
                infoList = musicListLoader.loadFiles(context,false);
                break;
            case R.string.photo_m:
                // A null bucket id is passed here, unlike getImageList, which passes the caller's
                // id.
                ImageListLoader imageListLoader = new ImageListLoader(null);
                infoList = imageListLoader.loadFiles(context,false);
                break;
            case R.string.apk_m:
                ApkListLoader apkListLoader = new ApkListLoader();
                infoList = apkListLoader.loadFiles(context,false);
                break;
            case R.string.down_m:
                DownloadListLoader downloadListLoader = new DownloadListLoader();
                // Downloads use loadDownloads, which takes no boolean argument.
                infoList = downloadListLoader.loadDownloads(context);
                break;
            case R.string.wechat_m:
                WechatListLoader wechatListLoader = new WechatListLoader();
                infoList = wechatListLoader.loadFiles(context,false);
                break;
            case R.string.qq_m:
                QqListLoader qqListLoader = new QqListLoader();
                infoList = qqListLoader.loadFiles(context,false);
                break;
        }
        saveFileCount(stringId,infoList.size());
        return infoList;
    }

    /**
     * Writes only when getManagerKey knows the id, so an unknown id leaves preferences untouched.
     */
    public void saveFileCount(int stringId,int size) {
        String key = getManagerKey(stringId);
        if (!TextUtils.isEmpty(key)) {
            AppPrefs.getInstance().putIntValue(key,size);
        }
    }

    //文件数量缓存对应的key
    public String getManagerKey(int stringId) {
        // The cases must stay in step with getFileList, otherwise a category's count is loaded but
        // never stored.
        String key = "";
        switch (stringId) {
            case R.string.doc_m:
                key = "MANAGER_DOC";
                break;
            case R.string.video_m:
                key = "MANAGER_VIDEO";
                break;
            case R.string.music_m:
                key = "MANAGER_MUSIC";
                break;
            case R.string.photo_m:
                key = "MANAGER_PHOTO";
                break;
            case R.string.apk_m:
                key = "MANAGER_APK";
                break;
            case R.string.down_m:
                key = "MANAGER_DOWNLOAD";
                break;
            case R.string.wechat_m:
                key = "MANAGER_WECHAT";
                break;
            case R.string.qq_m:
                key = "MANAGER_QQ";
                break;
        }
        return key;
    }


}
