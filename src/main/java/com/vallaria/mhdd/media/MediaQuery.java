/*
 * Base for the loaders that query one MediaStore table: subclasses fix the URI and projection in
 * the constructor, build their own selection and sort order, then call queryFiles to turn rows
 * into FileInfo items.
 */
package com.vallaria.mhdd.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.util.Logger;

import java.util.ArrayList;

public abstract class MediaQuery {

    protected Uri uri;
    protected String[] projection;

    public MediaQuery(Uri uri, String[] projection) {
        this.uri = uri;
        this.projection = projection;
    }


    /**
     * 根据条件查询文件资源
     *
     * @param sortOrder 排序字段，SQL参数
     */
    public ArrayList<FileInfo> queryFiles(Context context, String selection, String[] selectionArgs, String sortOrder) {
        ArrayList<FileInfo> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();

        // Elapsed time is measured from here for both the query-time log and the end log.
        long startTime = System.currentTimeMillis();// 开始时间

        Cursor cursor = null;
        try {
            // Rows are read by column name, so the projection must include DATA, SIZE and
            // DATE_MODIFIED; otherwise getColumnIndexOrThrow throws, the catch logs it and the
            // list built so far is returned.
            cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            Logger.i(getClass().getName(), "getPath query time " + (System.currentTimeMillis() - startTime) + ", selection = " + selection);
            Logger.i(getClass().getName(), "getPath cursor:" + (cursor != null ? cursor.getCount() : "is null"));
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                    long modify = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    Logger.i(getClass().getName(), "result:" + size + " = " + path);
                    // Rows reporting size 0 are dropped, so empty files never appear in any
                    // loader's result.
                    if (size == 0) {
                        continue;
                    }
                    FileInfo item = new FileInfo();
                    item.setModifyTime(modify);
                    item.setmPath(path);
                    item.setmSizeNum(size);
                    list.add(item);
                }
            }
        } catch (Exception e) {
            // A query failure is logged rather than thrown, so callers get an empty or partial
            // list and cannot tell it apart from a short result.
            Logger.e(getClass().getName(), e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.i(getClass().getName(), "getPath size " + list.size());
        Logger.i(getClass().getName(), "getPath end time " + (System.currentTimeMillis() - startTime));

        return list;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        uri = null;
        projection = null;
    }
}
