/*
 * Lists QQ-related files from the MediaStore files table: rows whose path contains one of the
 * listed QQ folders and whose MIME type is in a fixed list of image, video, audio and document
 * types, read through MediaQuery.queryFiles.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;

public class QqListLoader extends MediaQuery {
    /**
     * Null because the selection has no ? placeholders; every value is written into the SQL text.
     */
    private static final String[] GROUP_SELECTION_ARGS = null;

    private static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    public QqListLoader() {
        super(FILES_URI, PROJECTION);
    }

    public ArrayList<FileInfo> loadFiles(Context context, boolean nameAsc) {

        String sortOrder = null;
        // nameAsc true sorts by modification time, newest first; false leaves the order to the
        // provider.
        if (nameAsc) {
            sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        }
        // Each LIKE with % on both sides matches the folder anywhere in the path; the parentheses
        // make the AND with the MIME list apply to every path pattern, not just the last one.
        String selection = "("
                + MediaStore.Images.Media.DATA + " like '%/tencent/mobileqq/Download/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/QQ_Images/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/QQ_Collection/pic/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/QQ_Collection/audio/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/qqfile_recv/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/mobileqq/shortvideo/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/qq_favorite/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/QQScreenshot/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/QQ_Screenshot/%')"
                + "  and "
                + MediaStore.Files.FileColumns.MIME_TYPE + " IN ('image/png', 'image/jpeg', 'video/mp4'," +
                "'audio/amr', 'audio/aac', 'text/html','application/pdf','application/msword'," +
                "'application/mspowerpoint','application/vnd.ms-powerpoint','application/vnd.openxmlformats-officedocument.presentationml.presentation'," +
                "'text/plain','application/vnd.openxmlformats-officedocument.wordprocessingml.document','application/vnd.ms-excel'," +
                "'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet') ";

        return super.queryFiles(context, selection, GROUP_SELECTION_ARGS, sortOrder);
    }
}
