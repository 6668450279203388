/*
 * Lists document files by querying the external MediaStore files table for rows whose MIME type is
 * one of DOC_TYPES, reading the path, size and modification time of each row.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;

/**
 * Documents: rows of the external files table with a text, PDF or office MIME type.
 */
public class DocListLoader extends MediaQuery {
    private static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    /**
     * Each entry is bound to one placeholder; adding or removing a type needs no other change,
     * because the placeholder list is built from this array's length.
     */
    private static final String[] DOC_TYPES = new String[]{"text/plain", "application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/mspowerpoint",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"};

    public DocListLoader() {
        super(FILES_URI, PROJECTION);
    }

    public ArrayList<FileInfo> loadFiles(Context context, boolean nameAsc) {
        String sortOrder = nameAsc ? MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC" : null;
        // Builds one ? per type: for the nine types here, the loop appends eight ,? after the
        // first, giving nine placeholders that match the nine arguments.
        StringBuilder marks = new StringBuilder("?");
        for (int i = 1; i < DOC_TYPES.length; i++) {
            marks.append(",?");
        }
        return super.queryFiles(context, MediaStore.Files.FileColumns.MIME_TYPE + " IN (" + marks + ")", DOC_TYPES, sortOrder);
    }
}
