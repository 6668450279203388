/*
 * Runs as a started background service that drives a cleaner presenter and relays its results as
 * broadcasts. onCreate builds the presenter from the cache holder, file data service, record
 * store, recursive scanner and media scanner, attaches itself as its view, and registers an
 * ACTION_USER_PRESENT receiver that is given the handler; when that handler gets a message it runs
 * onUnlocked, which may open a randomly chosen cleaning dialog activity. onStartCommand maps each
 * intent action to one presenter scan or clean call. Most view callbacks turn a result into a
 * broadcast carrying the state under the "event" extra. onAllScansDone stops the service, and
 * onDestroy unregisters the receiver, releases shared clean state and posts a destroyed event on
 * EventBus.
 */
package com.vallaria.mhdd.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.vallaria.mhdd.bean.AllCacheBean;
import com.vallaria.mhdd.filedata.CacheDataHolder;
import com.vallaria.mhdd.filedata.FileDataHelper;
import com.vallaria.mhdd.filedata.RecursiveFileScanner;
import com.vallaria.mhdd.filedata.CacheService;
import com.vallaria.mhdd.config.CleanPaths;
import com.vallaria.mhdd.config.DialogTypes;
import com.vallaria.mhdd.constant.Constants;
import com.vallaria.mhdd.event.ServiceDestroyedEvent;
import com.vallaria.mhdd.presenter.CleanerContract;
import com.vallaria.mhdd.presenter.CleanerServicePresenter;
import com.vallaria.mhdd.presenter.CleanerView;
import com.vallaria.mhdd.ui.activity.CleanDialogActivity;
import com.vallaria.mhdd.util.AppUtils;
import com.vallaria.mhdd.util.CleanPrefs;
import com.vallaria.mhdd.util.CleanStateHolder;
import com.vallaria.mhdd.util.Logger;
import com.vallaria.mhdd.util.RandomUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import media.scan.MediaScanner;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * 清理houduan
 */
public class MindCleanService extends Service implements CleanerView {
    private static final String TAG = MindCleanService.class.getSimpleName();
    /**
     * The handler holds the service only through a weak reference, and is passed to the unlock
     * receiver in onCreate.
     */
    private final CleanHandler handler = new CleanHandler(this);//弹出清理框的handler
    /**
     * onUnlocked picks a dialog only while this is true.
     */
    private boolean idle = true;//没频繁操作手机
    private PhoneUnlockedReceiver unlockedReceiver;
    CleanerContract presenter;

    /**
     * 显示清理弹出框
     */
    private void onUnlocked() {
        // Checks run in a fixed order: the global clean time, then app foreground or home screen,
        // then idle, then the per-type time inside each branch; the first failing check ends the
        // call.
        if (!CleanPrefs.getInstance().isCleanTime(System.currentTimeMillis())) {
            Logger.i(TAG, "PhoneUnlockedReceiver clean time is not now!");
            return;
        }
        if (!canShowDialog()) {
            Logger.i(TAG, "handle isShowDialog false");
            return;
        }
        Logger.i(TAG, "PhoneUnlockedReceiver isIdle:" + idle);
        if (idle) {
            // The random value selects one of seven dialog types; a value matching none of the
            // DialogTypes constants ends the call with no dialog.
            int type = RandomUtil.randomInt(1, 7);
            Logger.i(TAG, "handle type:" + type);
            String path = "";
            if (type == DialogTypes.QUICK_CLEAN) {
                // canCleanScreen both tests and stamps the per-type time, and each passing branch
                // also stamps the global last clean time before the dialog activity starts.
                if (!canCleanScreen(Constants.DIALOG_QUICK_CLEAN))
                    return;
                path = Constants.DIALOG_QUICK_CLEAN;
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
            } else if (type == DialogTypes.MEMORY) {
                if (!canCleanScreen(Constants.DIALOG_MEMORY))
                    return;
                path = Constants.DIALOG_MEMORY;
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
            } else if (type == DialogTypes.WECHAT){
                    if (!canCleanScreen(Constants.DIALOG_WECHAT)) {
                    return;
                }
                path = Constants.DIALOG_WECHAT;
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
            } else if (type == DialogTypes.SHORT_VIDEO) {
                if (!canCleanScreen(Constants.DIALOG_SHORT_VIDEO))
                    return;
                path = Constants.DIALOG_SHORT_VIDEO;
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
            } else if (type == DialogTypes.PHOTO) {
                if (!canCleanScreen(Constants.DIALOG_PHOTO))
                    return;
                path = Constants.DIALOG_PHOTO;
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
            } else if (type == DialogTypes.APK) {
                if (!canCleanScreen(Constants.DIALOG_APK))
                    return;
                path = Constants.DIALOG_APK;
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
            } else if (type == DialogTypes.LARGE_FILE) {
                if (!canCleanScreen(Constants.DIALOG_LARGE_FILE)) {
                    return;
                }
                path = Constants.DIALOG_LARGE_FILE;
                CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
            } else {
                return;
            }
            CleanDialogActivity.showDialog(this, path);
        } else {
            Logger.i(TAG, "PhoneUnlockedReceiver phone is not isIdle!");
        }
    }

    private boolean canShowDialog() {
        // True when this app is in the foreground or the home screen is showing.
        boolean isAppOnFront = AppUtils.isAppForeground(this, this.getPackageName());
        boolean isHome = AppUtils.isHome(this);
        return isAppOnFront || isHome;
    }

    private boolean canCleanScreen(String path) {
        // The check and the stamp happen together: a successful call writes the current time for
        // this path, so calling it only to test a type still records that type as shown.
        if (!CleanPrefs.getInstance().isScreenCleanTime(path, System.currentTimeMillis())) {
            Logger.i(TAG, "showScreen clean time is not now!");
            return false;
        }
        Logger.i(TAG, "showScreen:" + path);
        CleanPrefs.getInstance().setScreenCleanTime(path, System.currentTimeMillis());
        return true;
    }

    protected static class CleanHandler extends Handler {
        private final WeakReference<MindCleanService> serviceRef;

        public CleanHandler(MindCleanService service) {
            serviceRef = new WeakReference<MindCleanService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.i(TAG, "MyHandler handleMessage");
            if (serviceRef == null) {
                return;
            }
            // The service may already have been collected; the message is then dropped.
            MindCleanService service = serviceRef.get();
            if (service == null) {
                return;
            }
            service.onUnlocked();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CacheDataHolder cacheHolder = CacheDataHolder.getInstance();
        CacheService cacheService = FileDataHelper.create(this);
        MediaScanner mediaScanner = MediaScanner.getInstance();
        // The media scanner is initialised here because the presenter below receives this same
        // instance.
        mediaScanner.init(this);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));

        presenter = new CleanerServicePresenter(this.getApplicationContext(), cacheHolder, cacheService, com.vallaria.mhdd.databaseclean.RequeryCacheRecordStore.getInstance(),
                new RecursiveFileScanner(), mediaScanner);
        Logger.i(TAG, "CleanerService CleanerServicePresenter");
        // Attaching this service as the view routes the presenter's results to the callbacks
        // below.
        presenter.attachView(this);
        unlockedReceiver = new PhoneUnlockedReceiver(handler);
        // Registered in code in onCreate and unregistered in onDestroy, so the receiver lives
        // exactly as long as the service.
        registerReceiver(unlockedReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(unlockedReceiver);
        CleanStateHolder.INSTANCE.release();
        EventBus.getDefault().post(new ServiceDestroyedEvent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Logger.i(TAG, "onStartCommand: " + intent);
        try {
            // A null intent or one without an action stops this start id; the catch swallows any
            // error raised by the check.
            if (intent == null || intent.getAction() == null) {
                stopSelf(startId);
                Logger.i(TAG, "stop self: " + startId);
                return super.onStartCommand(intent, flags, startId);
            }
        } catch (Throwable ignored) {
        }

        String action = intent.getAction();
        Logger.i(TAG, "onStartCommand ACTION: " + action);
        List<String> list = null;
        // The action is non-null here because the check above returned otherwise.
        switch (action) {
            case "com.youxi.zwql.intent.SCAN_ALL"://扫描
            case "com.youxi.zwql.intent.SCAN_ALL_BY_USER":
            case "com.youxi.zwql.intent.SCAN_BY_ALARM"://扫描
                presenter.start();
                break;
            case "com.youxi.zwql.intent.SCAN_WECHAT"://扫描微信
                if (null != presenter) {
                    presenter.scanWechatJunks();
                }
                break;
            case "com.youxi.zwql.intent.QUICK_CACHE"://快速扫描
                if (null != presenter) {
                    presenter.scanCache();
                }
                break;
            case "com.youxi.zwql.intent.APK"://扫描安装包
                presenter.scanApk();
                break;
            case "com.youxi.zwql.intent.SHORT_VIDEO"://扫描短视频
                presenter.scanShortVideo();
                break;
            case "com.youxi.zwql.intent.PHOTO"://扫描照片
                presenter.scanPhoto();
                break;
            case "com.youxi.zwql.intent.LARGE_FILE"://扫描大文件
                // The mode is set before the large-file scan so the scan runs under it.
                presenter.setMode(10);
                presenter.scanLargeFile(getApplicationContext(), false);
                break;
            case "com.youxi.zwql.intent.QUICK_CLEAN_CACHE"://快速清理
                if (null != presenter) {
                    list = CleanPaths.getInstance().getQuickCleanPaths();
                    presenter.cleanCache(26, list, 0L);
                }
                break;
            case "com.youxi.zwql.intent.QUICK_PHOTO_CACHE"://扫描
                if (null != presenter) {
                    presenter.scanPhotoCache();
                }
                break;
            case "com.youxi.zwql.intent.CLEAN_MEMORY"://内存清理
                if (null != presenter) {
                    presenter.cleanMemory(9);
                }
                break;
            case "com.youxi.zwql.intent.CLEAN":
                // A missing extra gives -1; only 16 selects the typed clean paths, so for example
                // -1 or 9 both fall back to the default paths.
                int cleanType = intent.getIntExtra(Constants.EXTRA_CLEAN_TYPE, -1);
                if (cleanType == 16) {
                    list = CleanPaths.getInstance().getTypedCleanPaths();
                } else {
                    list = CleanPaths.getInstance().getDefaultCleanPaths();
                }
                presenter.cleanFiles(cleanType, list);
                break;
            case "com.youxi.zwql.intent.REDUNDANCY"://冗余文件
                presenter.scanRedundancy();
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onVideoScan(String state) {
        // The result broadcast reuses the action name of the short-video scan request, with the
        // state under "event".
        Intent intent = new Intent("com.youxi.zwql.intent.SHORT_VIDEO");
        intent.putExtra("event", state);
        sendBroadcast(intent);

    }

    /**
     * Progress is not forwarded to any receiver.
     */
    @Override
    public void onScanProgress(long progress) {

    }

    @Override
    public void onPartComplete(String state, AllCacheBean bean) {
        // Partial results go out on the same action as onLargeFileScanned, and the bean is not
        // sent, so receivers can tell the two apart only by the event value.
        Intent intent = new Intent("com.youxi.zwql.intent.LARGE_FILE");
        intent.putExtra("event", state);
        sendBroadcast(intent);
    }

    @Override
    public void onAllScansDone() {
        // Announces that every scan has finished, then stops the service whatever start requests
        // are pending; a failure to stop is only printed.
        Intent intent = new Intent("com.youxi.zwql.intent.SCAN_FINSISH");
        intent.putExtra("event", "complete");
        sendBroadcast(intent);
        try {
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMemoryCleaned(String progress, String allSize) {
        Intent intent = new Intent("com.youxi.zwql.intent.CLEAN_MEMORY_RESULT");
        intent.putExtra("event", progress);
        intent.putExtra(Constants.EXTRA_SIZE, allSize);
        sendBroadcast(intent);
    }

    @Override
    public void onApkScanned(String state) {
        Intent intent = new Intent("com.youxi.zwql.intent.APK");
        intent.putExtra("event", state);
        sendBroadcast(intent);

    }

    @Override
    public void onCurrentFile(String path) {
        // The event is always "complete"; the current path travels under an extra keyed by the
        // action name itself.
        Intent intent = new Intent("com.youxi.zwql.intent.APK_PATH");
        intent.putExtra("event", "complete");
        intent.putExtra("com.youxi.zwql.intent.APK_PATH", path);
        sendBroadcast(intent);
    }

    @Override
    public void onLargeFileScanned(String state) {
        Intent intent = new Intent("com.youxi.zwql.intent.LARGE_FILE");
        intent.putExtra("event", state);
        sendBroadcast(intent);
    }

    @Override
    public void onPhotoScan(String state) {
        Intent intent = new Intent("com.youxi.zwql.intent.PHOTO");
        intent.putExtra("event", state);
        sendBroadcast(intent);
    }

    @Override
    public void onPhotoComplete(String state) {
        Intent intent = new Intent("com.youxi.zwql.intent.QUICK_PHOTO_CACHE");
        intent.putExtra("event", state);
        sendBroadcast(intent);
    }

    @Override
    public void onRedundancyScanned(String state) {
        Intent intent = new Intent("com.youxi.zwql.intent.REDUNDANCY");
        intent.putExtra("event", state);
        sendBroadcast(intent);
    }

    @Override
    public void onCleanComplete(String event, long size, List<Object> cacheBean) {
        // Only the event and the cleaned size go out; the bean list is not included.
        Intent intent = new Intent("com.youxi.zwql.intent.CLEAN");
        intent.putExtra("event", event);
        intent.putExtra(Constants.EXTRA_SIZE, size);
        sendBroadcast(intent);
    }

    @Override
    public void onQuickCleanComplete(String event, long size, List<Object> cacheBean) {
        Intent intent = new Intent("com.youxi.zwql.intent.QUICK_CLEAN_CACHE");
        intent.putExtra("event", event);
        intent.putExtra(Constants.EXTRA_SIZE, size);
        sendBroadcast(intent);
        // After broadcasting, the quick-clean flag and time are stored so later checks can see
        // that a quick clean ran.
        CleanPrefs.getInstance().setQuickCleaned(true);
        CleanPrefs.getInstance().setQuickCleanTime(System.currentTimeMillis());
    }

    @Override
    public void onAppScanned(String state, String action) {
        // The presenter chooses the action, so one callback serves several app scans.
        Intent intent = new Intent(action);
        intent.putExtra("event", state);
        sendBroadcast(intent);
    }

    @Override
    public void onCacheScanned(String state, long size, List<Object> cacheBean) {
        // Only the "complete" state stores the scanned size; every state, including intermediate
        // ones, is still broadcast.
        if ("complete".equals(state)) {
            CleanPrefs.getInstance().setQuickCacheSize(size);
            //快速扫描完成
        }
        Intent intent = new Intent("com.youxi.zwql.intent.QUICK_CACHE");
        intent.putExtra("event", state);
        sendBroadcast(intent);
    }
}
