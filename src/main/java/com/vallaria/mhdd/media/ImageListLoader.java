/*
 * Lists images from the external MediaStore images table, either all of them or one bucket, newest
 * modified first, through MediaQuery.queryFiles.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;
import com.vallaria.mhdd.util.Logger;

import java.util.ArrayList;

public class ImageListLoader extends MediaQuery {
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
    };

    private static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private final String bucketId;

    public ImageListLoader(String bucketId) {
        super(IMAGE_URI, PROJECTION);
        this.bucketId = bucketId;
    }

    public ArrayList<FileInfo> loadFiles(Context context, boolean diffSort) {
        String selection = null;
        String[] selectionArgs = null;
        if (bucketId != null) {
            // COLLATE NOCASE makes the bucket id match ignore letter case; a null bucketId leaves
            // the selection null, so every image is returned.
            selection = MediaStore.Images.Media.BUCKET_ID + "=? COLLATE NOCASE";
            selectionArgs = new String[]{bucketId};
        }
        Logger.i(ImageListLoader.class.getName(), "getPath imagebucket_id:" + bucketId);

        // _ID desc breaks ties between rows that have the same modification time, giving a stable
        // order.
        return super.queryFiles(context, selection, selectionArgs,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " desc, "
                        + MediaStore.Files.FileColumns._ID + "  desc "
        );
    }
}
