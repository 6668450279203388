/*
 * Classifies files by extension through two separate static tables: public extension lists per
 * category, and private MimeTypeRegistry objects that pair an extension with a drawable id and a
 * MIME type. The static initializer fills both, then merges each category registry into allTypes,
 * which backs getIconRes and getMimeType, while isImage and isVideo consult only their own
 * category registry. Every key is written in lower case with a leading dot. The lists and
 * registries are filled independently, so a new type must be added to each table that should know
 * it.
 */
package com.vallaria.mhdd.util;

import com.youxi.zwql.R;

import java.util.ArrayList;

/**
 * The extension lists are public and final, which fixes only the field references; the ArrayList
 * contents remain modifiable by any code that reaches them.
 */
public class FileTypes {

    /** 音频文件后缀*/
    public final static ArrayList<String> audioExtensions = new ArrayList<String>();
    /** 视频文件后缀*/
    public final static ArrayList<String> videoExtensions = new ArrayList<String>();
    /** 图片文件后缀*/
    public final static ArrayList<String> imageExtensions = new ArrayList<String>();
    /** 文档文件后缀*/
    public final static ArrayList<String> documentExtensions = new ArrayList<String>();
    /** APK文件后缀*/
    public final static ArrayList<String> apkExtensions = new ArrayList<String>();
    /** 压缩文件后缀*/
    public final static ArrayList<String> archiveExtensions = new ArrayList<String>();

    /** 音频 */
    private final static MimeTypeRegistry audioTypes = new MimeTypeRegistry();
    /** 视频 */
    private final static MimeTypeRegistry videoTypes = new MimeTypeRegistry();
    /** 图片 */
    private final static MimeTypeRegistry imageTypes = new MimeTypeRegistry();
    /** 文档 */
    private final static MimeTypeRegistry documentTypes = new MimeTypeRegistry();
    /** 压缩 */
    private final static MimeTypeRegistry archiveTypes = new MimeTypeRegistry();
    /** APK */
    private final static MimeTypeRegistry apkTypes = new MimeTypeRegistry();
    /** 其他*/
    private final static MimeTypeRegistry otherTypes = new MimeTypeRegistry();
    /** 所有*/
    private final static MimeTypeRegistry allTypes = new MimeTypeRegistry();

    /**
     * Answers from the merged allTypes registry, where each key's second putEntry argument is a
     * drawable id, so this covers every category including other and apk.
     */
    public static int getIconRes(String extension) {
        return allTypes.getKind(extension);
    }

    public static String getMimeType(String extension) {
        return allTypes.getMimeType(extension);
    }

    static {

        // audio
        audioExtensions.add(".m3u");
        // The JVM runs this initializer once, when the class is first used, so every lookup method
        // sees the tables fully built.
        audioExtensions.add(".m4a");
        audioExtensions.add(".m4b");
        audioExtensions.add(".m4p");
        audioExtensions.add(".mp2");
        audioExtensions.add(".mp3");
        audioExtensions.add(".mpga");
        audioExtensions.add(".wav");
        audioExtensions.add(".wma");
        audioExtensions.add(".acc");
        audioExtensions.add(".aac");
        audioExtensions.add(".fiac");
        audioExtensions.add(".awb");
        audioExtensions.add(".imy");
        audioExtensions.add(".mka");
        audioExtensions.add(".mp2");
        audioExtensions.add(".qcp");
        audioExtensions.add(".ra");
        audioExtensions.add(".mid");
        audioExtensions.add(".ogg");
        audioExtensions.add(".ac3");
        audioExtensions.add(".ape");
        audioExtensions.add(".flac");
        audioExtensions.add(".amr");
        audioExtensions.add(".3gpp");

        // video
        videoExtensions.add(".3gp");
        videoExtensions.add(".asf");
        videoExtensions.add(".avi");
        videoExtensions.add(".m4u");
        videoExtensions.add(".m4v");
        videoExtensions.add(".mov");
        videoExtensions.add(".mp4");
        videoExtensions.add(".mpe");
        videoExtensions.add(".rmvb");
        videoExtensions.add(".mpeg");
        videoExtensions.add(".mpg");
        videoExtensions.add(".mpg4");
        videoExtensions.add(".webm");
        videoExtensions.add(".3g2");
        videoExtensions.add(".f4v");
        videoExtensions.add(".flv");
        videoExtensions.add(".mkv");
        videoExtensions.add(".wmv");
        videoExtensions.add(".rm");
        videoExtensions.add(".ts");
        videoExtensions.add(".vob");
        videoExtensions.add(".asx");

        // image
        imageExtensions.add(".bmp");
        // Image list; it lacks .tif, which imageTypes registers.
        imageExtensions.add(".gif");
        imageExtensions.add(".jpeg");
        imageExtensions.add(".jpg");
        imageExtensions.add(".png");
        imageExtensions.add(".webp");
        imageExtensions.add(".wbmp");

        // documents
        documentExtensions.add(".c");
        // Source, config and script extensions such as .c, .sh and .prop appear only in this list
        // and have no registry entry, so getIconRes and getMimeType have nothing stored for them.
        documentExtensions.add(".conf");
        documentExtensions.add(".cpp");
        documentExtensions.add(".doc");
        documentExtensions.add(".docx");
        documentExtensions.add(".xls");
        documentExtensions.add(".xlsx");
        documentExtensions.add(".h");
        documentExtensions.add(".htm");
        documentExtensions.add(".html");
        documentExtensions.add(".java");
        documentExtensions.add(".log");
        documentExtensions.add(".pdf");
        documentExtensions.add(".pps");
        documentExtensions.add(".ppt");
        documentExtensions.add(".pptx");
        documentExtensions.add(".prop");
        documentExtensions.add(".rc");
        documentExtensions.add(".sh");
        documentExtensions.add(".txt");
        documentExtensions.add(".xml");

        // apk
        apkExtensions.add(".apk");
        // Of these two, only .apk also has a registry entry.
        apkExtensions.add(".exe");

        // compress
        archiveExtensions.add(".gtar");
        // Only .zip and .rar of this list are registered in archiveTypes.
        archiveExtensions.add(".gz");
        archiveExtensions.add(".jar");
        archiveExtensions.add(".tar");
        archiveExtensions.add(".tgz");
        archiveExtensions.add(".z");
        archiveExtensions.add(".zip");
        archiveExtensions.add(".rar");

        // audio
        audioTypes.putEntry(".m4a", R.drawable.item_audio_items, "audio/mp4a-latm");
        audioTypes.putEntry(".mp3", R.drawable.item_audio_items, "audio/x-mpeg");
        audioTypes.putEntry(".wma", R.drawable.item_audio_items, "audio/x-ms-wma");
        audioTypes.putEntry(".wav", R.drawable.item_audio_items, "audio/x-wav");
        audioTypes.putEntry(".aac", R.drawable.item_audio_items, "audio/x-aac");
        audioTypes.putEntry(".flac", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".ogg", R.drawable.item_audio_items, "audio/ogg");
        audioTypes.putEntry(".amr", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".mid", R.drawable.item_audio_items, "audio/mid");

        audioTypes.putEntry(".ape", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".ac3", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".awb", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".imy", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".mka", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".mp2", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".qcp", R.drawable.item_audio_items, "audio/*");
        audioTypes.putEntry(".ra", R.drawable.item_audio_items, "audio/*");

        // video
        videoTypes.putEntry(".mp4", R.drawable.type_file_video, "video/mp4");
        // All video entries share the video drawable; only .mp4, .m4v, .mov, .mpeg and .mpg carry
        // a specific MIME subtype.
        videoTypes.putEntry(".3g2", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".3gp", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".avi", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".f4v", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".flv", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".m4v", R.drawable.type_file_video, "video/x-m4v");
        videoTypes.putEntry(".mkv", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".wmv", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".mov", R.drawable.type_file_video, "video/quicktime");
        videoTypes.putEntry(".mpeg", R.drawable.type_file_video, "video/mpeg");
        videoTypes.putEntry(".mpg", R.drawable.type_file_video, "video/mpeg");
        videoTypes.putEntry(".rm", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".rmvb", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".ts", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".vob", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".asf", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".asx", R.drawable.type_file_video, "video/*");
        videoTypes.putEntry(".webm", R.drawable.type_file_video, "video/*");
        // .3gpp goes into audioTypes with the audio drawable but a video MIME type, so its icon is
        // the audio one, getMimeType answers video/3gpp, and it is absent from videoTypes, which
        // isVideo checks.
        audioTypes.putEntry(".3gpp", R.drawable.item_audio_items, "video/3gpp");

        // image
        imageTypes.putEntry(".jpg", R.drawable.type_file_picture, "image/jpeg");
        // All image entries share the picture drawable; .jpg and .jpeg map to the same image/jpeg
        // type.
        imageTypes.putEntry(".png", R.drawable.type_file_picture, "image/png");
        imageTypes.putEntry(".bmp", R.drawable.type_file_picture, "image/bmp");
        imageTypes.putEntry(".gif", R.drawable.type_file_picture, "image/gif");
        imageTypes.putEntry(".jpeg", R.drawable.type_file_picture, "image/jpeg");
        imageTypes.putEntry(".tif", R.drawable.type_file_picture, "image/tiff");
        imageTypes.putEntry(".webp", R.drawable.type_file_picture, "image/webp");
        imageTypes.putEntry(".wbmp", R.drawable.type_file_picture, "image/vnd.wap.wbmp");
        // documents
        documentTypes.putEntry(".htm", R.drawable.file_html, "text/html");
        // Unlike the media categories, each document family has its own drawable, and the
        // .htm/.html, .ppt/.pptx, .doc/.docx and .xls/.xlsx pairs share one each.
        documentTypes.putEntry(".html", R.drawable.file_html, "text/html");
        documentTypes.putEntry(".pdf", R.drawable.file_pdf, "application/pdf");
        documentTypes.putEntry(".ppt", R.drawable.file_ppt, "application/vnd.ms-powerpoint");
        documentTypes.putEntry(".pptx", R.drawable.file_ppt, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        documentTypes.putEntry(".txt", R.drawable.file_txt, "text/plain");
        documentTypes.putEntry(".doc", R.drawable.file_word, "application/msword");
        documentTypes.putEntry(".docx", R.drawable.file_word, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        documentTypes.putEntry(".xls", R.drawable.file_xls, "application/vnd.ms-excel");
        documentTypes.putEntry(".xlsx", R.drawable.file_xls, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");

        // zip
        archiveTypes.putEntry(".zip", R.drawable.file_zip, "application/x-zip-compressed");
        // Both archive formats share the zip drawable.
        archiveTypes.putEntry(".rar", R.drawable.file_zip, "application/x-rar-compressed");

        // apk
        apkTypes.putEntry(".apk", R.drawable.file_apk, "application/vnd.android.package-archive");

        // other
        otherTypes.putEntry(".swf", R.drawable.file_flash, "application/x-shockwave-flash");
        // These are looked up only through allTypes; .psd carries an image MIME type but is not in
        // imageTypes, so isImage does not consider it.
        otherTypes.putEntry(".fla", R.drawable.file_flash, "application/*");
        otherTypes.putEntry(".smg", R.drawable.file_smg, "application/*");
        otherTypes.putEntry(".vcf", R.drawable.file_vcf, "text/x-vcard");
        otherTypes.putEntry(".vmg", R.drawable.file_vmg, "application/*");
        otherTypes.putEntry(".psd", R.drawable.file_psd, "image/x-photoshop");
        otherTypes.putEntry(".ics", R.drawable.file_ics, "text/calendar");
        otherTypes.putEntry(".vcs", R.drawable.file_other, "text/x-vcalendar");

        // Merges every category registry into allTypes. No key is registered in two categories, so
        // the order does not currently select between entries; if a key is ever added twice, which
        // entry wins depends on mergeFrom.
        allTypes.mergeFrom(documentTypes);
        allTypes.mergeFrom(videoTypes);
        allTypes.mergeFrom(audioTypes);
        allTypes.mergeFrom(imageTypes);
        allTypes.mergeFrom(archiveTypes);
        allTypes.mergeFrom(otherTypes);
        allTypes.mergeFrom(apkTypes);
    }

    /**
     * Checks imageTypes rather than imageExtensions, so only the registry entries decide the
     * answer.
     */
    public static boolean isImage(String extension) {
        return imageTypes.containsSuffix(extension);
    }

    /**
     * Checks videoTypes only, so extensions listed in videoExtensions but not registered, such as
     * .m4u, .mpe and .mpg4, are not among its keys.
     */
    public static boolean isVideo(String extension) {
        return videoTypes.containsSuffix(extension);
    }

}
