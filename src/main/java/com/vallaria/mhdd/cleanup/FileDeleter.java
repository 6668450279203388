/*
 * Deletes files and directory trees on disk and then removes the matching rows from the external
 * MediaStore files table. deleteDir recurses into directories, deleting children before the
 * directory itself and stopping as soon as the shared CleanSelection deleting flag is cleared.
 * deleteFile does each removal, adds its size to two byte counters and records its path as a
 * quoted SQL literal in pendingPaths. deleteAndFlush deletes one entry and, when told it is the
 * last, sends all recorded paths to MediaStore in batches of 800; deleteFiles runs a whole list on
 * the calling thread, setting and clearing the deleting flag around it.
 */
package com.vallaria.mhdd.cleanup;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import com.vallaria.mhdd.cache2.CleanSelection;
import com.vallaria.mhdd.util.FileUtils;
import com.vallaria.mhdd.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDeleter {

    private static final String TAG ="FileDeleter";
    /**
     * Holds comma-terminated quoted literals such as '/a','/b', built by recordPath and emptied
     * after a flush.
     */
    public StringBuffer pendingPaths = new StringBuffer();
    /**
     * Grows over the deleter's whole life, while batchBytes is reset at the start of each
     * deleteFiles call.
     */
    private long deletedBytes;
    private long batchBytes = 0;

    private final ContentResolver resolver;
    private final CleanSelection cleanState;
    private final DeleteCallback callback;


    public FileDeleter(ContentResolver resolver, DeleteCallback callback) {
        this.resolver = resolver;
        this.cleanState = CleanSelection.getInstance();
        this.callback = callback;
    }

    // 判断是文件还是文件夹
    private boolean deleteDir(File dir) {
        if (dir == null) {
            Logger.i(TAG, "deleteDir delete files: parameter error!");
            return false;
        }

        // 文件不存在
        if (!dir.exists()) {
            // A missing path goes through deleteFile, which counts it as success and records it so
            // its media row is still removed.
            Logger.i(TAG, "deleteDir delete files: the file not exist; " + dir.getPath());
            return deleteFile(dir);
        }

        if (dir.isDirectory()) {
            try {
                // If listFiles returns null, the loop throws NullPointerException, which is caught
                // below, and the directory itself is still attempted.
                File[] list = dir.listFiles();
                for (File file : list) {
                    // deleteFiles sets deleting before the loop and clears it afterwards to stop.
                    if (!cleanState.deleting) {
                        Logger.i(TAG, "deleteDir delete files: not IS_COUNTING ");
                        return false;
                    }
                    boolean ret;
                    if (file.isDirectory()) {
                        ret = deleteDir(file);
                    } else {
                        ret = deleteFile(file);
                    }
                    // The first child that fails ends the walk, leaving the remaining children and
                    // this directory in place.
                    if (!ret) {
                        Logger.i(TAG, "deleteDir delete files ret:" + ret);
                        return false;
                    }
                }
            } catch (NullPointerException e) {
                Logger.log(TAG, "deleteDir May be read root file");
            }

        }

        // Children go first because a directory can only be removed once empty; a cleared flag
        // here leaves the directory undeleted.
        if (cleanState.deleting) {
            return deleteFile(dir);
        } else {
            return false;
        }
    }

    private boolean deleteFile(File file) {
        // The callback runs before any check, so every call, even a null or missing file, counts
        // as one progress step.
        if (callback != null) {
            callback.onFileDeleted();
        }

        // 参数有误
        if (file == null) {
            Logger.i(TAG, "deleteFile delete file: parameter error!");
            return false;
        }

        // 文件不存在
        if (!file.exists()) {
            Logger.i(TAG, "deleteFile delete file: file is not exist!");
            recordPath(file);
            return true;
        }

        //获取文件大小
        long length = FileUtils.getSize(file);
        // 删除文件
        boolean ret = file.delete();
        if (ret) {
            deletedBytes += length;
            batchBytes += length;
            recordPath(file);
        } else {
            Logger.i(TAG, "deleteFile Delete " + file.getPath() + "failed!");
        }

        return ret;
    }


    // 删除后从媒体库中移除对应记录
    private void deleteFilesFromMediaStore(StringBuffer filePaths) {
        // Drops the trailing comma so that, e.g., '/a','/b', becomes _data in ('/a','/b') COLLATE
        // NOCASE, matching paths case-insensitively.
        filePaths.deleteCharAt(filePaths.length() - 1);
        String where = MediaStore.Files.FileColumns.DATA + " in (" + filePaths + ") COLLATE NOCASE";

        Logger.i(TAG, "deleteFiles from external where = " + where);
        Uri uri = MediaStore.Files.getContentUri("external");
        int count = resolver.delete(uri, where, null);
        Logger.i(TAG, "deleteFiles from external count = " + count);
    }

    // 删除的路径记录
    private void recordPath(File file) {
        String deletePath = file.getPath();
        // .nomedia files are not recorded; a path like /x/it's becomes '/x/it''s', with the quote
        // doubled so the SQL literal stays intact.
        if (!".nomedia".equalsIgnoreCase(file.getName())) {
            deletePath = deletePath.replace("'", "''");
            pendingPaths.append("'" + deletePath + "',");
        }
    }


    public long deleteFiles(List<String> cachePathList) {
        if (cachePathList != null && cachePathList.size() > 0) {
            // Sets the shared flag that deleteDir polls; it is cleared again when the loop ends.
            CleanSelection.getInstance().deleting = true;
            pendingPaths.setLength(0);
            batchBytes = 0;

            int totalCount = cachePathList.size();
            for (int i = 0; i < totalCount; i++) {
                String filePath = cachePathList.get(i);
                boolean lastFile = i == (totalCount - 1);
                if (!deleteAndFlush(new File(filePath), lastFile)) {
                    Logger.i(TAG, "Delete file: " + filePath + " failed!!!");
                }
            }
            CleanSelection.getInstance().deleting = false;
            // Returns only the bytes freed in this call, not the lifetime total from
            // getDeletedBytes.
            return batchBytes;
        } else {
            CleanSelection.getInstance().deleting = false;
            Logger.i(TAG, "deleteFile mSelectFileList is empty");
        }
        return 0;
    }


    public boolean deleteAndFlush(File file, boolean lastFile) {
        boolean result = deleteDir(file);

        // Nothing is flushed unless this is the last entry and some path was recorded; otherwise
        // only the deletion result is returned.
        if (file == null || !lastFile || pendingPaths == null || pendingPaths.length() <= 0) {
            return result;
        }
        try {
            // Removes the trailing comma before the literals are split back out.
            pendingPaths.deleteCharAt(pendingPaths.length() - 1);
            List<String> quotedPaths = new ArrayList<>();
            // Each quoted literal is taken whole, so a comma inside a path does not split it.
            Matcher literal = Pattern.compile("'(?:[^']+|'')*'").matcher(pendingPaths);
            while (literal.find()) quotedPaths.add(literal.group());

            // 分批从媒体库删除，每批最多 800 条
            int i = 0;
            StringBuffer dataBuffer = new StringBuffer();
            for (String str : quotedPaths) {
                dataBuffer.append(str + ",");
                i++;
                // Flushes every 800 literals, e.g. 1,700 recorded paths go out as 800, 800, then
                // 100 in the final flush below.
                if (i >= 800) {
                    Logger.i(TAG, "deleteFiles from external dataDel:" + (dataBuffer.length()));
                    deleteFilesFromMediaStore(dataBuffer);
                    dataBuffer.setLength(0);
                    i = 0;
                }
            }

            if (dataBuffer.length() > 0) {
                Logger.i(TAG, "deleteFiles from external Remaining:" + i);
                deleteFilesFromMediaStore(dataBuffer);
            }
            dataBuffer.setLength(0);
            pendingPaths.setLength(0);
        } catch (Exception e) {
            // A failure here is only logged; the deletion result from deleteDir is still returned.
            Logger.log(TAG, "Exception: "
                    + e.getMessage());
        }

        return result;
    }

    public long getDeletedBytes() {
        return deletedBytes;
    }


    public interface DeleteCallback {
        void onFileDeleted();
    }


}
