/*
 * Lists APK files by querying the external MediaStore files table for paths that match the LIKE
 * pattern %.apk, reading the path, size and modification time of each row.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;

/**
 * Installation packages: rows of the external files table whose path ends in ".apk".
 */
public class ApkListLoader extends MediaQuery {
    private static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    public ApkListLoader() {
        super(FILES_URI, PROJECTION);
    }

    public ArrayList<FileInfo> loadFiles(Context context, boolean nameAsc) {
        // When nameAsc is true, rows come newest-modified first; when it is false, no ORDER BY is
        // passed and the provider's default order applies.
        String sortOrder = nameAsc ? MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC" : null;
        return super.queryFiles(context, MediaStore.Files.FileColumns.DATA + " like ?", new String[]{"%.apk"}, sortOrder);
    }
}
