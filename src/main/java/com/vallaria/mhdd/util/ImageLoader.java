/*
 * Shows a thumbnail for a file in an ImageView, choosing one of three paths by file type. Video
 * and image files are loaded by Glide from the file itself. APK files get their app icon through
 * ApkInfoCache, either a cached icon at once or one loaded on an RxJava io thread and set on the
 * main thread. Every other file gets a static drawable picked by its extension. The public load
 * methods all funnel into loadImageInternal on a lazily created singleton.
 */
package com.vallaria.mhdd.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youxi.zwql.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.Callable;

public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /**
     * 静态内部类的单例模式
     */
    private static final class SingletonHolder {
        /**
         * Built when getInstance first touches SingletonHolder; class initialization runs once, so
         * concurrent first calls still share one instance.
         */
        private static final ImageLoader instance = new ImageLoader();
    }
    public static ImageLoader getInstance() {
        return ImageLoader.SingletonHolder.instance;
    }
    private RequestOptions requestOptions;

    public void init(Context context) {
        requestOptions = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCornersTransformation(context,6));
    }

    @SuppressLint("CheckResult")
    private static void loadApkIcon(Context context, ImageView view, File sourceFile) {
        // An empty source gets the default APK drawable at once, with no cache lookup or
        // background work.
        if (FileUtils.isEmpty(sourceFile)) {
            view.setImageResource(R.drawable.file_apk);
            return;
        }
        // The cache lookup runs on the calling thread, and a hit is set directly with no thread
        // switch.
        Drawable icon = ApkInfoCache.getInstance(context).getIcon(sourceFile);
        if (icon != null) {
            view.setImageDrawable(icon);
            return;
        }
        // On a miss the icon is loaded on the io scheduler and delivered on the main thread, where
        // the ImageView may be touched. A null icon falls back to getFileIconRes with file_apk,
        // which yields file_apk for directories and, since that default is not file_other, for
        // every other file too.
        Single.fromCallable(new Callable<Drawable>() {
            @Override
            public Drawable call() throws Exception {
                Drawable drawable = ApkInfoCache.getInstance(context).loadIcon(sourceFile);
                if (drawable == null) {
                    drawable = context.getDrawable(getFileIconRes(sourceFile, R.drawable.file_apk));
                }
                return drawable;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Drawable>() {
                    @Override
                    public void accept(Drawable drawable) throws Exception {
                        view.setImageDrawable(drawable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, and the view keeps whatever image it already
                        // showed.
                        Logger.error(TAG, "checkApkFile " + throwable.getMessage());
                    }
                });
    }

    /**
     * 文件夹使用 APK 图标，默认图标为 file_other 时根据扩展名获取图标资源ID
     *
     * @return 图标资源ID
     */
    private static int getFileIconRes(File file, int defaultRes) {
        if (file.isDirectory()) {
            return R.drawable.file_apk;
        }
        return defaultRes == R.drawable.file_other ? getIconResByExtension(file, defaultRes) : defaultRes;
    }

    /**
     * 根据文件扩展名获取图标
     *
     * @param file 文件
     * @return 图标资源ID
     */
    @SuppressLint("DefaultLocale")
    public static int getIconResByExtension(File file, int defaultRes) {
        String fileName = file.getName();
        int fileTypeDotIndex = fileName.lastIndexOf(".");
        // Requiring an index above 0 leaves names without a dot (-1), and names whose only dot is
        // first such as ".nomedia" (0), on the default.
        if (fileTypeDotIndex > 0) {
            // The key keeps the dot and is lower-cased in the default locale, so "Clip.MP4" looks
            // up ".mp4".
            String lowKey = fileName.substring(fileTypeDotIndex).toLowerCase();
            int tempRes = FileTypes.getIconRes(lowKey);
            // A 0 from FileTypes.getIconRes means no match, so the default stays.
            defaultRes = (tempRes == 0) ? defaultRes : tempRes;
        }
        return defaultRes;
    }

    /**
     * 判断使用apk文件图标来加载还是使用资源文件中的图标来加载
     */
    public void loadImage(final Context context, final ImageView imageView, File sourceFile) {
        // file_other lets unknown types go through the extension lookup, and true gives media
        // thumbnails rounded corners.
        loadImageInternal(context, imageView, sourceFile, R.drawable.file_other, true);
    }
    public void loadImageFromPath(final Context context, final ImageView imageView,String video){
        loadImageInternal(context,imageView,new File(video), R.drawable.file_other, true);
    }
    public void loadImageInternal(final Context context, final ImageView imageView, File sourceFile,int defaultRes, boolean isCircle) {
        if (context == null) {
            Logger.i(TAG, "loadImage context is null");
            return;
        }
        // Glide rejects loads for a destroyed Activity, so such requests end here and the view is
        // left as it was.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.i(TAG, "loadImage Activity is isDestroyed or isFinishing");
                return;
            }
        }

        // Media is tested first by the extension of the file name, so the APK test is only reached
        // for names that are neither video nor image.
        if (FileTypes.isVideo(FileUtils.getFileExtension(sourceFile.getName())) || FileUtils.isImageFile(FileUtils.getFileExtension(sourceFile.getName()))) {
            //视频/图片加载
            Logger.i(TAG, "loadImage isVideo or isImage");
            if (isCircle) {
                Logger.i(TAG, "isCircle = truefile = " + sourceFile);
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .transform(new RoundedCornersTransformation(context,6));
                Glide.with(context).load(sourceFile).apply(requestOptions).into(imageView);
            } else {
                Logger.i(TAG, "isCircle = falsefile = " + sourceFile);
                Glide.with(context).load(sourceFile).into(imageView);
            }
        } else if (ApkInfoCache.isApkFile(sourceFile)) {
            Logger.i(TAG, "loadImage isApk");
            //apk文件加载
            loadApkIcon(context, imageView, sourceFile);
        } else {
            Logger.i(TAG, "loadImage isOther");
            //其它文件加载
            int fileIconRes = getFileIconRes(sourceFile, defaultRes);
            imageView.setImageResource(fileIconRes);
        }
    }
}
