/*
 * Stores file lists as JSON in shared preferences under fixed keys and reads the APK list back.
 * loadApkFromCache reads it with readApkCache, then removes entries marked deleted with
 * removeDeleted. It returns null instead of an empty list, and saving skips empty lists, so an
 * emptied list never overwrites the stored one.
 */
package com.vallaria.mhdd.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileInfoStore {
    /**
     * The capacity argument is ignored, and the returned list is always empty.
     */
    public static List<FileInfo> newEmptyList(int cap) {
        return new ArrayList<FileInfo>();
    }

    /**
     * Changes the given list in place. Every entry, including deleted ones, gets item type 1
     * before deleted entries are removed; null or empty input is returned unchanged.
     */
    public static List<FileInfo> removeDeleted(List<FileInfo> datas) {
        if(datas!=null){
            if(datas.size()>0){
                for (Iterator<FileInfo> it = datas.iterator(); it.hasNext();){
                    FileInfo info = it.next();
                    info.setItemType(1);
                    //过滤已标记删除的
                    if(info.isDelete()){
                        it.remove();
                    }
                }
            }
        }
        return datas;
    }

    public static List<FileInfo> loadApkFromCache() {

        List<FileInfo> datas = readApkCache();
        if (datas != null) {
            if (datas.size()>0) {
                datas = removeDeleted(datas);
            }
        }

        // The seven-day window equals 604,800,000 ms. Math.abs means a stored time in the future
        // counts too. Either way the list stays empty here, so the method returns null.
        if (datas == null || datas.size() == 0) {
            long time = SPUtils.getInstance().getLong("last_delete_all_apk_file_time", 0L);
            long diff = Math.abs(System.currentTimeMillis() - time);
            long days7 = 7* 24 * 60 *60 *1000;
            if (diff > days7) {
                datas = newEmptyList(5);
            }
        }
        if (datas != null && datas.size()>0) {
            return datas;
        } else {
            return null;
        }
    }


    /**
     * Returns null when nothing is stored; otherwise Gson turns the stored JSON back into FileInfo
     * objects.
     */
    public static List<FileInfo> readApkCache() {
        String apk = SPUtils.getInstance().getString("apk_world");
        List<FileInfo> data = null;
        if (!TextUtils.isEmpty(apk)) {
            data = GsonUtils.fromJson(apk, new TypeToken<List<FileInfo>>() {}.getType());
        }
        return data;
    }

    public static List<FileInfo> getDefaultList() {
        return null;
    }

    /**
     * 保存apk列表缓存，空列表不写入
     */
    public static void saveApkCache(List<FileInfo> datas) {
        if (datas != null && datas.size()>0) {
            String apk = GsonUtils.toJson(datas);
            SPUtils.getInstance().put("apk_world", apk);
        }
    }

    public static void saveFileCache(List<FileInfo> files) {
        if (files!=null && files.size()>0) {
            String json= GsonUtils.toJson(files);
            SPUtils.getInstance().put("file_world", json);
        }
    }
}
