/*
 * Lists WeChat-related files from the MediaStore files table by path pattern and MIME type, read
 * through MediaQuery.queryFiles and optionally sorted newest modified first.
 */
package com.vallaria.mhdd.media;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.bean.FileInfo;

import java.util.ArrayList;

public class WechatListLoader extends MediaQuery {
    /**
     * Null because every value is written into the selection text; there are no ? placeholders.
     */
    private static final String[] GROUP_SELECTION_ARGS = null;

    private static final String[] PROJECTION = new String[]{MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};

    private static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    public WechatListLoader() {
        super(FILES_URI, PROJECTION);
    }

    public ArrayList<FileInfo> loadFiles(Context context, boolean nameAsc) {
        String sortOrder = null;
        // nameAsc true sorts by modification time, newest first; otherwise the provider's default
        // order is used.
        if (nameAsc) {
            sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        }
        // The first six patterns are grouped and ANDed with the MIME list; in the video pattern
        // the middle % spans any folders, so a video folder under any subfolder matches. Because
        // SQL AND binds tighter than OR, the last three patterns match .docx, .pptx and .xlsx
        // files under the Download folder by path alone, whatever their MIME type.
        String selection = "("
                + MediaStore.Images.Media.DATA + " like '%android/data/com.tencent.mm/micromsg/Download/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/micromsg/Download/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/micromsg/WeiXin/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/download/WeiXin/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/Pictures/WeiXin/%'"
                + " or " + MediaStore.Images.Media.DATA + " like '%/tencent/micromsg/%/video%'"
                + ")"
                + "  and "
                + MediaStore.Files.FileColumns.MIME_TYPE + " IN ('image/png', 'image/jpeg', 'video/mp4'," +
                "'audio/amr', 'audio/aac', 'text/html','application/pdf','application/zip'," +
                "'application/msword','application/mspowerpoint','application/vnd.ms-powerpoint'," +
                "'application/vnd.openxmlformats-officedocument.presentationml.presentation','text/plain'," +
                "'application/vnd.openxmlformats-officedocument.wordprocessingml.document','application/vnd.ms-excel'," +
                "'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet') "
                + " or "
                + MediaStore.Images.Media.DATA + " like '%data/com.tencent.mm/micromsg/Download/%.docx'"
                + " or " + MediaStore.Images.Media.DATA + " like '%data/com.tencent.mm/micromsg/Download/%.pptx'"
                + " or " + MediaStore.Images.Media.DATA + " like '%data/com.tencent.mm/micromsg/Download/%.xlsx'";

        return super.queryFiles(context, selection, GROUP_SELECTION_ARGS, sortOrder);
    }
}
