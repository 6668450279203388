/*
 * Lists every row of the external MediaStore video table, with no selection, through
 * MediaQuery.queryFiles.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;

public class VideoListLoader extends MediaQuery {
    private static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    private static final String[] PROJECTION = new String[]{
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
    };

    public VideoListLoader() {
        super(VIDEO_URI, PROJECTION);
    }

    public ArrayList<FileInfo> loadFiles(Context context, boolean diffSort) {
        // diffSort true sorts newest modified first; false passes null, so the provider's default
        // order applies.
        String sortOrder = diffSort ? MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC" : null;

        return super.queryFiles(context, null, null, sortOrder);
    }
}
