/*
 * Reads every image row from the MediaStore files table, largest first, turns each row into an
 * ImageBean, and groups the beans into ImageDirectory objects by their parentData. loadDirectories
 * runs the query, passes the cursor to parseCursor, feeds the result to groupByParent and closes
 * the cursor in finally. Because grouping keeps row order, each directory holds its images in
 * descending size, and directories appear in the order of their largest image. Any query or parse
 * failure is printed and yields an empty list.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.ImageBean;
import com.vallaria.mhdd.bean.ImageDirectory;
import com.vallaria.mhdd.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageDirectoryLoader {
    private static final String TAG = "ImageDirectoryLoader";

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Files.FileColumns.PARENT,
            MediaStore.Images.Media.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Images.Media.BUCKET_ID,
    };
    /**
     * Restricts the files table to rows whose media type is image; the value goes in as the
     * argument for the ? placeholder.
     */
    String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
    String[] selectionArgs = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};

    /**
     * Largest files first; this order carries through into each directory's image list.
     */
    String sortOrder = MediaStore.Files.FileColumns.SIZE + " desc";

    private List<ImageBean> parseCursor(Cursor cursor) {
        List<ImageBean> imageBeanList = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageBean imageBean = new ImageBean();
                imageBean.id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                imageBean.data = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                imageBean.parentId = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Files.FileColumns.PARENT));

                imageBean.size = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                // Takes DATE_ADDED first and falls back to DATE_MODIFIED only when it reads 0, so
                // dateModified holds the added time whenever one is stored.
                imageBean.dateModified = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                if (imageBean.dateModified == 0) {
                    imageBean.dateModified = cursor
                            .getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                }
                imageBean.mbucket_id = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));

                imageBean.parentName = "";
                imageBean.name = "";
                String separator = File.separator;
                // String.split takes a regex, so a backslash separator must be escaped; with '/'
                // on Android the separator is used as is.
                if (File.separatorChar == '\\') {
                    separator = "\\\\";
                }
                if (imageBean.data != null) {
                    String[] nameArray = imageBean.data.split(separator);
                    // Example: /sdcard/DCIM/a.jpg splits into [, sdcard, DCIM, a.jpg], giving
                    // parentName DCIM and name a.jpg; a path with no separator leaves both empty.
                    if (nameArray != null && nameArray.length >= 2) {
                        imageBean.parentName = nameArray[nameArray.length - 2];
                        imageBean.name = nameArray[nameArray.length - 1];
                    }
                    imageBean.setParentData();
                }
                Logger.i(TAG, "getImageBeanFromMedia:" + imageBean);

                imageBeanList.add(imageBean);
            }
        }
        return imageBeanList;
    }

    private List<ImageDirectory> groupByParent(List<ImageBean> imageBeans) {
        List<ImageDirectory> imageDirectoryList = new ArrayList<>();
        // nameList runs parallel to imageDirectoryList: the directory for a key sits at the same
        // index as that key, and each lookup is a linear search.
        List<String> nameList = new ArrayList<>();

        for (int i = 0; i < imageBeans.size(); i++) {
            ImageBean imageBean = imageBeans.get(i);
            if (nameList.contains(imageBean.parentData)) {
                int index = nameList.indexOf(imageBean.parentData);
                ImageDirectory directory = imageDirectoryList.get(index);
                directory.addImageBean(imageBean);
            } else {
                nameList.add(imageBean.parentData);
                ArrayList<ImageBean> list = new ArrayList<ImageBean>();
                list.add(imageBean);
                // The first image seen for a key supplies the directory's name and bucket id.
                imageDirectoryList.add(new ImageDirectory(
                        imageBean.parentName, list, imageBean.mbucket_id));
            }
        }
        Logger.i(TAG, "groupDictorysByParentName dictorys:" + imageDirectoryList);

        return imageDirectoryList;
    }


    public List<ImageDirectory> loadDirectories(Context context) {
        List<ImageDirectory> imageDirectoryList = new ArrayList<>();

        Cursor cursor = null;
        try {
            Uri contentUri = MediaStore.Files.getContentUri("external");
            cursor = context.getContentResolver().query(contentUri,
                    PROJECTION, selection,
                    selectionArgs, sortOrder);
            // Logs -1 when the resolver returns null; parseCursor then yields an empty list.
            Logger.i(TAG, "getPath cursor:" + (cursor != null ? cursor.getCount() : -1));

            List<ImageBean> imageBeanList = parseCursor(cursor);
            imageDirectoryList = groupByParent(imageBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.i(TAG, "getPath imageDirectoryList:" + imageDirectoryList.size());

        return imageDirectoryList;
    }
}
