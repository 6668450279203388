/*
 * Measures file and directory sizes, detects MIME types, and opens a file in another app through
 * an ACTION_VIEW intent. Opening runs from openFile to getMimeTypeOrDefault for the type, then to
 * getItemContentUri, which prefers a MediaStore content Uri and falls back to getFileUri, then to
 * startIntentSafely. When no type is found or the launch fails, showOpenWithDialog posts an
 * OpenWithThread on the Activity's UI thread so the user picks a type, and OpenWithClickListener
 * relaunches the same intent. Size methods catch errors and return 0 instead of throwing.
 * isDoubleClick keeps one static timestamp shared by every caller.
 */
package com.vallaria.mhdd.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import eu.medsea.mimeutil.MimeUtil;
import eu.medsea.mimeutil.MimeUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FileUtils {
    /**
     * Any exception in the subtree leaves size at 0, not a partial sum, because the assignment
     * happens only after getDirectorySize returns; a null file also yields 0.
     */
    public static long getSize(File file) {
        if (file == null) return 0 ;

        long size = 0 ;

        try {
            if (file.isDirectory()) {
                size = getDirectorySize(file) ;
            } else {
                size = getSingleFileSize(file) ;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.w("FileUtils", "获取失败!") ;
        }

        return size ;
    }

    /**
     * True when media is mounted, or when the primary external storage is built in and cannot be
     * removed, whatever its state.
     */
    public static Boolean isExternalStorageAvailable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {// 优先看是否挂载SD卡
            return true;
        } else if (!Environment.isExternalStorageRemovable()) {//看是否内置存储
            return  true;
        }
        return false;
    }

    /**
     * Returns null when the asset cannot be opened or decoded; the stream is closed in either
     * case.
     */
    public static Bitmap loadAssetBitmap(Context context, String filename) {
        InputStream input=null;
        Bitmap bitmap = null ;

        // 得到资源
        AssetManager am = context.getResources().getAssets();
        // 获取输入流对象
        try {
            input = am.open(filename);
            // 通过工厂类创建
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();

        }finally {
            if (input!=null) {
                try {
                    input.close();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        return bitmap;
    }

    /**
     * Each path string is measured through getSize, so unreadable entries add 0; a null list
     * throws NullPointerException from the loop.
     */
    public static long getTotalSize(List<String> path) {
        long size = 0 ;

        for (String str : path) {
            File file = new File(str) ;
            size += getSize(file) ;
        }

        return size ;
    }

    /**
     * 获取文件的真实类型
     */
    public static String getMimeType(File file) {
        // The magic detector is registered on each call, so the type comes from the file's bytes
        // rather than its name. The result is the collection's string form, which
        // getMimeTypeOrDefault compares with the unknown type's string.
        MimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector");
        Collection<?> mimeTypes = MimeUtil.getMimeTypes(file);
        return mimeTypes.toString();
    }

    public static long getSingleFileSize(File file) throws Exception {
        long size = 0 ;

        //有文件 直接使用文件字节流获取长度
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available() ;
            }
        } else {
            file.createNewFile() ;
            Logger.w("获取文件大小" ,"文件不存在!") ;
        }

        return size ;
    }

    /**
     * listFiles() returns null for an unreadable directory, which then adds 0 while the rest of
     * the tree is still counted.
     */
    public static long getDirectorySize(File file) throws Exception {
        long size = 0 ;

        File files[] = file.listFiles() ;
        if (files == null) return size ;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                size = size + getDirectorySize(files[i]);
            } else {
                size = size + getSingleFileSize(files[i]) ;
            }
        }

        return size ;
    }

    /**
     * 转换文件路径为Uri
     * */
    private static Uri getFileUri(Context context, String filePath) {

        Uri uri = null;
        // Above API 23 a content Uri is built through FileProvider with the authority of package
        // name plus ".fileProvider"; older versions get a file Uri directly.
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                uri = FileProvider.getUriForFile(context
                        , context.getPackageName() + ".fileProvider"
                        , new File(filePath));
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
        } catch (Exception e) {
            // a path outside the provider's roots: the plain file Uri
            uri = Uri.fromFile(new File(filePath));
        }
        return uri;
    }

    /**
     * Looks up the path in the external MediaStore Files table by its DATA column and reads only
     * the first row. A content Uri is produced only for audio, image or video rows with a
     * non-empty MIME type; for _ID 42 it is the base Uri with "/42" appended. Any other row, no
     * row or a query exception falls back to getFileUri.
     */
    public static Uri getItemContentUri(Context context, String filePath) {
        long start = System.currentTimeMillis();
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.MIME_TYPE
        };
        String where = MediaStore.Files.FileColumns.DATA + " = ?";
        Uri baseUri = MediaStore.Files.getContentUri("external");
        Uri itemUri = null;
        Cursor cursor = null;
        // Grants the media provider read access to the base Uri before the query.
        context.grantUriPermission("com.android.providers.media.MediaProvider",
                baseUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Logger.i("OpenFileUtil", "getItemContentUri, filePath = " + filePath
                + ", projection = " + Arrays.toString(projection) + ", where = " + where
                + ", baseUri = " + baseUri);
        try {
            cursor = context.getContentResolver().query(baseUri, projection, where, new String[]{filePath}, null);
            if (cursor != null && cursor.moveToNext()) {
                int mediaType = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE));
                String mimeTypeColumn = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                if (mimeTypeColumn != null && !"".equals(mimeTypeColumn)
                        && (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                        || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                        || mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    itemUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
                }
            }
        } catch (Exception e) {
            Logger.w("OpenFileUtil", "getItemContentUri Exception e = " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.i("OpenFileUtil", "itemUri:" + itemUri);
        if (itemUri == null) {
            itemUri = getFileUri(context, filePath);
        }
        Logger.i("OpenFileUtil", "getItemContentUri, time = " + (System.currentTimeMillis() - start));
        return itemUri;
    }

    @SuppressLint("DefaultLocale")
    public static final String getMimeTypeOrDefault(String path, String defaultMimeType) {
        // The suffix runs from the last dot anywhere in the path and keeps its case:
        // "/sdcard/a.MP3" gives ".MP3". With no dot, or a dot at index 0, no lookup happens and
        // defaultMimeType is returned.
        int index = path.lastIndexOf(".");
        String resultMimeType = null;
        if (index > 0) {
            String suffix = path.substring(index);
            resultMimeType = FileTypes.getMimeType(suffix);
            Logger.i("OpenFileUtil", " resultMimeType = " + resultMimeType);
            // Only for .3gpp the content is sniffed, because that extension can hold audio or
            // video; the sniffed type is kept unless it equals the unknown type.
            if (suffix != null && ".3gpp".equalsIgnoreCase(suffix)) {
                String realType = getMimeType(new File(path));
                Logger.i("OpenFileUtil", " getFileRealType2 mine = " + realType);
                if (!TextUtils.equals(realType, MimeUtil2.UNKNOWN_MIME_TYPE.toString())) {
                    resultMimeType = realType;
                }
            }
            Logger.i("OpenFileUtil", " suffix = " + suffix);
        }

        return resultMimeType != null ? resultMimeType : defaultMimeType;
    }

    @SuppressLint("DefaultLocale")
    public static String getFileExtension(String fileName) {
        // Returns the lowercased suffix with its dot: "Photo.JPG" gives ".jpg", while ".bashrc"
        // (dot first), "file." (dot last), "noext" and null all give "".
        if (fileName != null) {
            int dotIndex = fileName.lastIndexOf(".");
            if (dotIndex == -1
                    || dotIndex == 0
                    || dotIndex == fileName.length() - 1) {
                return "";
            }
            return fileName.substring(dotIndex).toLowerCase();
        }
        return "";
    }

    /**
     * A null file or a failed measurement counts as empty, since getSize returns 0 for both.
     */
    public static boolean isEmpty(final File file) {
        return getSize(file) <= 0;
    }

    private static long lastOperateTime;

    /**
     * Only a tap that is not a double click updates lastOperateTime: taps at 0, 150 and 300 ms
     * give false, true, false, because the 150 ms tap is rejected without moving the timestamp.
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastOperateTime;
        // The check needs elapsed > 0, so a clock moving backward never counts as a double click.
        if (0 < elapsed && elapsed < 200) {
            return true;
        }
        lastOperateTime = currentTime;
        return false;
    }

    @SuppressLint("DefaultLocale")
    public static boolean isImageFile(String fileName) {
        // The whole name is lowercased before the FileTypes lookup; null or whitespace-only names
        // are false.
        if (isNotBlank(fileName)) {
            return FileTypes.isImage(fileName.toLowerCase());
        }
        return false;
    }

    public static boolean isNotBlank(final String s) {
        // Whitespace-only strings count as blank because of trim.
        return s != null && s.trim().length() > 0;
    }

    @SuppressLint("DefaultLocale")
    public static boolean isAudioFile(String fileName) {
        if (isNotBlank(fileName)) {
            return FileTypes.audioExtensions.contains(fileName.toLowerCase());
        }
        return false;
    }

    public static void openFile(Context context, File file) {

        Logger.i("OpenFileUtil", "openFile:" + file);
        // A null file returns at once; every intent built below carries the By_Directory extra.
        if (file == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("By_Directory", true);
        String filePath = file.getAbsolutePath();
        // A null type, from an unknown extension, skips the direct launch and goes straight to the
        // chooser dialog.
        String mimeType = getMimeTypeOrDefault(filePath, null);
        String toLog = mimeType != null ? " openfile mineType " + mimeType : " openfile mineType is null";
        Logger.i("OpenFileUtil", toLog);

        // Above API 23 the viewer gets a content Uri plus the read-grant flag; file Uris are used
        // only on older versions.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri itemContentUri = getItemContentUri(context, filePath);
            intent.setDataAndType(itemContentUri, mimeType);
            toLog = " open by provider";
        }else {
            Uri fileUri = Uri.fromFile(new File(filePath));
            intent.setDataAndType(fileUri, mimeType);
            toLog = " open by file";
        }

        Logger.i("OpenFileUtil", toLog);
        if (mimeType != null) {
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
            // Returns only when startActivity succeeded; otherwise the same intent, now carrying
            // FLAG_ACTIVITY_NEW_TASK, falls through to the dialog.
            if (startIntentSafely(context, intent)) {
                return;
            }
        }
        showOpenWithDialog(context, intent, filePath);
    }

    public static void openFileByPath(Context context, String filePath) {
        openFile(context, new File(filePath));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer; any exception, not only
     * a missing activity, is reported as false.
     */
    private static boolean startIntentSafely(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Nothing is shown for a non-Activity context or a finishing Activity. The dialog has to be
     * built on the UI thread, so OpenWithThread is posted with runOnUiThread as a Runnable.
     */
    private static void showOpenWithDialog(Context context, Intent intent, String path) {
        Logger.i("OpenFileUtil", " not exist intent to openfile ");
        if(context instanceof Activity){
            OpenWithThread openWithThread = new OpenWithThread(context, intent, path);
            try {
                if(!((Activity)context).isFinishing()) {
                    ((Activity)context).runOnUiThread(openWithThread);
                }
            }catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}
