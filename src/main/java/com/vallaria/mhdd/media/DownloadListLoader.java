/*
 * Lists files in the public Download folder of external storage, newest modified first, by
 * matching the path column against that directory's path followed by a LIKE wildcard.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Downloads: rows of the external files table under the public Download directory, newest first.
 */
public class DownloadListLoader extends MediaQuery {
    private static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    public DownloadListLoader() {
        super(FILES_URI, PROJECTION);
    }

    public ArrayList<FileInfo> loadDownloads(Context context) {
        String dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).getPath();
        // The pattern dir/% matches every row whose path starts with the directory, so files in
        // its subfolders are included too.
        return super.queryFiles(context, MediaStore.Files.FileColumns.DATA + " like ?", new String[]{dir + "/%"},
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
    }
}
